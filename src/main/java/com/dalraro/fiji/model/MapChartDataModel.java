package com.dalraro.fiji.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Default model converter for maps.</p>
 *
 * <p>Each key is an X value. A single value goes to the first series; the elements of a
 * collection or array value go to consecutive series. Null values are skipped.</p>
 *
 */
public class MapChartDataModel extends AbstractChartDataModel {

    private Map<?, ?> values;

    private List<String> names;

    /**
     * A main constructor. Initializes main instance data of the class.
     *
     * @param values initial map of values
     * @param names a list of series names
     */
    public MapChartDataModel(Map<?, ?> values, List<String> names) {
        this.values = values;
        this.names = names;
    }

    /**
     * @return chart data series
     */
    public Collection<ChartDataModelSeries> getSeries() {
        return adapt();

    }

    /**
     * Converts a map of data into chart values according to the class rules.
     *
     * @return model (a collection of chart values)
     */
    protected Collection<ChartDataModelSeries> adapt() {
        // Point order in each series follows the map's iteration order.
        Iterator<? extends Map.Entry<?, ?>> it = values.entrySet().iterator();
        ChartDataModelImpl model = new ChartDataModelImpl();
        while (it.hasNext()) {
            Map.Entry<?, ?> pair = it.next();
            Object x = pair.getKey();
            Object y = pair.getValue();
            // Entries with a null key or a null value are skipped entirely.
            if (x != null && y != null) {
                if (y instanceof Collection<?>) {
                    Iterator<?> itCol = ((Collection<?>) y).iterator();
                    // The series index advances only for non-null elements, so [null, 5] puts 5 in
                    // series 0.
                    int index = 0;
                    while (itCol.hasNext()) {
                        Object yValue = itCol.next();
                        if (yValue != null) {
                            ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(index++)).addItem(x, yValue);
                        }
                    }
                } else if (y instanceof Object[]) {
                    Object[] array = (Object[]) y;
                    // Here the array position is the series index even after nulls, so {null, 5}
                    // puts 5 in series 1.
                    for (int i = 0; i < array.length; i++) {
                        Object yValue = array[i];
                        if (yValue != null) {
                            ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(i)).addItem(x, yValue);
                        }
                    }
                } else {
                    ((ChartDataModelSeriesImpl) model.getOrCreateSeriesAt(0)).addItem(x, y);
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

}
