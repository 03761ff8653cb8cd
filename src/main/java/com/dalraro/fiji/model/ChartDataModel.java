package com.dalraro.fiji.model;

import java.util.Collection;

/**
 * Chart data model presents a collection of data series, these could contain any
 * data items - like sets of values for each series (consists of X, Y values and
 * may contain additional data).
 */
public interface ChartDataModel {

    /**
     * @return collection of the series
     */
    public abstract Collection<ChartDataModelSeries> getSeries();

}
