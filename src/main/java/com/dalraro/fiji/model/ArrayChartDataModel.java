package com.dalraro.fiji.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Default model converter for arrays.</p>
 * <p>The data may be a one-dimensional array (X is numbered from 1), a multi-dimensional array
 * read by columns or by raws (one of them holds the X values), or separate X and Y arrays.</p>
 *
 */
public class ArrayChartDataModel extends AbstractChartDataModel {

    private Object[] values;

    private List<String> names;

    private String orientation;

    private Object xDataValue;

    private List<Object> yListDataValue;

    /**
     * @return data model series (they present list of points - X and Y values)
     */
    public Collection<ChartDataModelSeries> getSeries() {
        return adapt();
    }

    /**
     * A main constructor. Initializes main instance data of the class.
     *
     * @param array initial values
     * @param xDataValue X data: an array of X values or the index of the X row/column
     * @param yListDataValue a list of Y arrays
     * @param names a list of series names
     * @param orientation the orientation of the data (column or raw)
     */
    public ArrayChartDataModel(Object[] array, Object xDataValue,
            List<Object> yListDataValue, List<String> names,
            String orientation) {
        this.values = array;
        this.names = names;
        this.xDataValue = xDataValue;
        this.yListDataValue = yListDataValue;
        this.orientation = orientation;
    }

    /**
     * Obtains and fills the data model with values.
     *
     * @return data model series (they present list of points - X and Y values)
     */
    protected Collection<ChartDataModelSeries> adapt() {
        ChartDataModelImpl model = new ChartDataModelImpl();
        // Separate X and Y arrays are used only when there is no main array; with no main array
        // and an empty Y list, no series are produced.
        if (values == null && yListDataValue.size() != 0) {
            /* separate X and Y arrays */
            addThreeArraysItems(model, xDataValue, yListDataValue);
        } else {
            if (values != null) {
                /* multiple-dimension arrays */
                /* checking if first element of list are array */
                if (values.length > 0
                        && values[0].getClass().isArray()) {
                    /* orientation selection */
                    int xStringIndex = 0;
                    // Only an Integer is taken as the index of the X row or column; anything else
                    // means index 0.
                    if (xDataValue instanceof Integer) {
                        xStringIndex = (Integer) xDataValue;
                    }
                    // Any orientation other than "raw", including null, is treated as "column" and
                    // stored back into the field.
                    if (!"raw".equals(orientation)) {
                        /* column as default */
                        orientation = "column";
                    }
                    if ("column".equals(orientation)) {
                        addColumnMultDimItems(model, xStringIndex);
                    } else if ("raw".equals(orientation)) {
                        addRawMultDimItems(model, xStringIndex);
                    }
                } else {
                    // One-dimensional data goes to series 0 with X numbered from 1, e.g. {5, 7}
                    // gives (1, 5) and (2, 7).
                    for (int i = 0; i < values.length; i++) {
                        Object x = i + 1;
                        Object yValue = values[i];
                        ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(0)).addItem(x, yValue);
                    }
                }
            }
        }

        // Names are given in series order; surplus names are ignored and surplus series keep a
        // null name.
        if (names != null) {
            Iterator<ChartDataModelSeries> itSeries = model.getSeries().iterator();
            Iterator<String> itNames = names.iterator();

            while (itSeries.hasNext() && itNames.hasNext()) {
                ((ChartDataModelSeriesImpl) itSeries.next()).setName(itNames.next());
            }
        }

        return model.getSeries();
    }

    /**
     * Each Object[] entry of the Y list becomes the next series; other entries are skipped and
     * take no series position.
     */
    private void addThreeArraysItems(ChartDataModelImpl model, Object dataX, List<Object> rowsDataY) {
        if (dataX instanceof Object[]) {
            /* X values given as an array */
            Object[] rowX = (Object[]) dataX;
            // The X array sets the number of points: longer Y arrays are cut at its length and
            // shorter ones just stop early.
            for (int i = 0; i < rowX.length; i++) {
                Object xValue = rowX[i];
                /* each Y array goes to its own series */
                int index = 0;
                for (Object raw : rowsDataY) {
                    if (raw instanceof Object[]) {
                        Object[] rawY = (Object[]) raw;
                        if (i < rawY.length) {
                            Object yValue = rawY[i];
                            ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(index)).addItem(xValue, yValue);
                        }
                        index++;
                    }
                }
            }
        } else {
            /* no X values: the element index is used as X */

            int maxIndex = 0;
            for (Object raw : rowsDataY) {
                if (raw instanceof Object[]) {
                    Object[] rawY = (Object[]) raw;
                    if (rawY.length > maxIndex) {
                        maxIndex = rawY.length;
                    }
                }
            }

            for (int i = 0; i < maxIndex; i++) {
                /* x value is the element index, starting with 0 */
                int x = i;
                /* each Y array goes to its own series */
                int index = 0;
                for (Object raw : rowsDataY) {
                    if (raw instanceof Object[]) {
                        Object[] rawY = (Object[]) raw;
                        if (i < rawY.length) {
                            Object yValue = rawY[i];
                            ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(index)).addItem(x, yValue);
                        }
                        index++;
                    }
                }
            }
        }
    }

    /**
     * Each element of the main array is a row; the X row supplies X and every other row j fills
     * series j. Since series are created up to j, the series at the X row's position stays empty
     * but still takes a name, e.g. {{1,2},{10,20},{30,40}} with index 0 gives an empty series 0,
     * series 1 (1,10),(2,20) and series 2 (1,30),(2,40).
     */
    private void addColumnMultDimItems(ChartDataModelImpl model, int xStringIndex) {
        /* fall back to the first raw when the X index is out of range */
        if (xStringIndex != 0 && xStringIndex >= (values.length)) {
            xStringIndex = 0;
        }

        // If the X row is not an Object[], for example a primitive array, nothing is added.
        if (values[xStringIndex] instanceof Object[]) {
            Object[] rawValues = (Object[]) values[xStringIndex];
            /* collecting index (x) raw elements */
            for (int i = 0; i < rawValues.length; i++) {
                Object xValue = rawValues[i];
                /* value of x f(i) for all raws */
                for (int j = 0; j < values.length; j++) {
                    /* no need to place multiple X */
                    if (j != xStringIndex && values[j] instanceof Object[]) {
                        Object[] tempRawValues = (Object[]) values[j];
                        if (i < tempRawValues.length) {
                            Object yValue = tempRawValues[i];
                            // Points with a null X or null Y are dropped.
                            if (xValue != null && yValue != null) {
                                ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(j)).addItem(xValue, yValue);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each element of the main array is one point per series: element xStringIndex is X and
     * element j is the Y of series j, so series xStringIndex stays empty.
     */
    private void addRawMultDimItems(ChartDataModelImpl model, int xStringIndex) {
        /* fall back to the first column when the X index does not fit every raw */
        if (xStringIndex != 0) {
            // A single row too short for the X index resets the index to 0 for all rows.
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof Object[]) {
                    Object[] rawValues = (Object[]) values[i];
                    if (xStringIndex >= rawValues.length) {
                        xStringIndex = 0;
                        break;
                    }
                }
            }
        }

        for (int i = 0; i < values.length; i++) {
            // Rows that are not Object[], for example primitive arrays, are skipped.
            if (!(values[i] instanceof Object[])) {
                continue;
            }
            /* xValue for each raw */
            Object[] rawValues = (Object[]) values[i];
            if (xStringIndex >= rawValues.length) {
                xStringIndex = 0;
            }
            Object xValue = rawValues[xStringIndex];

            for (int j = 0; j < rawValues.length; j++) {
                if (j != xStringIndex) {
                    Object yValue = rawValues[j];
                    if (xValue != null && yValue != null) {
                        ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(j)).addItem(xValue, yValue);
                    }
                }
            }
        }
    }

}
