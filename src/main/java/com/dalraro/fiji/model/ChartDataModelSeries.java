package com.dalraro.fiji.model;

import java.util.Collection;

/**
 * Chart data model series has a name and a collection of items.
 * Items are pairs of X and Y values.
 */
public interface ChartDataModelSeries {

    /**
     * The models leave this null when fewer names than series are supplied.
     */
    public abstract String getName();

    public abstract Collection<ChartDataModelItem> getData();

}
