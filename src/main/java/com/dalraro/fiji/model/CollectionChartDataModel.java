package com.dalraro.fiji.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Default model converter for collections.</p>
 * <p>The data may be a plain collection of Y values (X is numbered from 0) or user defined
 * X and Y lists, where each Y list forms its own series.</p>
 *
 */
public class CollectionChartDataModel extends AbstractChartDataModel {

    private Collection<?> values;

    private List<String> names;

    private Object xDataValue;

    private List<Object> yListDataValue;

    private boolean isUserDefinedType;

    /**
     * A main constructor. Initializes main instance data of the class.
     *
     * @param values the initial collection of values
     * @param xDataValue main element (X)
     * @param yListDataValue list of slave elements (Y)
     * @param names a list of series names
     * @param isUserDefinedType whether X and Y data are given separately
     */
    public CollectionChartDataModel(Collection<?> values, Object xDataValue,
            List<Object> yListDataValue, List<String> names, boolean isUserDefinedType) {
        this.values = values;
        this.names = names;
        this.xDataValue = xDataValue;
        this.yListDataValue = yListDataValue;
        this.isUserDefinedType = isUserDefinedType;
    }

    /**
     * @return a model-converted collection of chart values
     */
    public Collection<ChartDataModelSeries> getSeries() {
        return adapt();
    }

    /**
     * Converts a collection of data into chart values according to the class rules.
     *
     * @return model (a collection of chart values)
     */
    protected Collection<ChartDataModelSeries> adapt() {
        ChartDataModelImpl model = new ChartDataModelImpl();
        // In user-defined mode the plain values collection is ignored; otherwise the X and Y lists
        // are ignored.
        if (isUserDefinedType) {
            addUserDefinedItemsList(model, xDataValue, yListDataValue);
        } else {
            int index = 0;
            // A plain collection goes to series 0 in iteration order with X numbered from 0, e.g.
            // {5, 7} gives (0, 5) and (1, 7).
            for (Object dataY : values) {
                ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(0)).addItem(index++, dataY);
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

    private void addUserDefinedItemsList(ChartDataModelImpl model, Object dataX, List<Object> rowsDataY) {
        // Y entries may be any Collection: each is copied once into a list, to be read by index.
        List<Object> rowsAsLists = new ArrayList<Object>();
        for (Object raw : rowsDataY) {
            rowsAsLists.add(raw instanceof Collection ? new ArrayList<Object>((Collection<?>) raw) : raw);
        }
        rowsDataY = rowsAsLists;
        // When X is given but is not a Collection, no points are added at all.
        if (dataX != null) {
            if (dataX instanceof Collection) {
                /* X values given as a list */
                List<Object> rowX = new ArrayList<Object>((Collection<?>) dataX);
                // An empty X list produces no series.
                if (rowX.size() != 0) {
                    for (int i = 0; i < rowX.size(); i++) {
                        Object xValue = rowX.get(i);
                        /* each Y list goes to its own series */
                        int index = 0;
                        // Each Collection entry of the Y list becomes the next series; other
                        // entries take no series position. The X list sets the point count, so
                        // longer Y lists are cut at its size.
                        for (Object raw : rowsDataY) {
                            if (raw instanceof Collection<?>) {
                                List<Object> rawY = (List<Object>) raw;
                                if (i < rawY.size()) {
                                    Object yValue = rawY.get(i);
                                    ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(index)).addItem(xValue, yValue);
                                }
                                index++;
                            }
                        }
                    }
                }
            }
        } else {
            /* no X values: the element index is used as X */
            int maxIndex = 0;
            for (Object raw : rowsDataY) {
                if (raw instanceof Collection) {
                    List<Object> rawY = (List<Object>) raw;
                    if (rawY.size() > maxIndex) {
                        maxIndex = rawY.size();
                    }
                }
            }

            for (int i = 0; i < maxIndex; i++) {
                /* x value is the element index, starting with 0 */
                int x = i;
                /* each Y list goes to its own series */
                int index = 0;
                for (Object raw : rowsDataY) {
                    if (raw instanceof Collection) {
                        List<Object> rawY = (List<Object>) raw;
                        if (i < rawY.size()) {
                            Object yValue = rawY.get(i);
                            ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(index)).addItem(x, yValue);
                        }
                        index++;
                    }
                }
            }
        }
    }
}
