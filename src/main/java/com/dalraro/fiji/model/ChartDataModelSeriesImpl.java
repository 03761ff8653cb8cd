/*
 * Holds one series as an ordered list of X/Y items, appended by addItem in call order; the name
 * stays null unless given to the constructor or setName.
 */
package com.dalraro.fiji.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChartDataModelSeriesImpl implements ChartDataModelSeries {

    private String name;

    private List<ChartDataModelItem> data = new ArrayList<ChartDataModelItem>();

    public ChartDataModelSeriesImpl(String name) {
        this.name = name;
    }

    public ChartDataModelSeriesImpl() {
    }

    public void addItem(Object x, Object y) {
        data.add(new ChartDataModelItemImpl(x, y));
    }
    public Collection<ChartDataModelItem> getData() {
        // Returns the live list, not a copy, so callers' changes show in the series.
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
