package com.dalraro.fiji.model;

/**
 * A point of a series: its X and Y values.
 */
public class ChartDataModelItemImpl implements ChartDataModelItem {

    private Object x;

    private Object y;

    /**
     * Both values are kept as given, with no type check, and either may be null.
     */
    public ChartDataModelItemImpl(Object x, Object y) {
        this.x = x;
        this.y = y;
    }

    public Object getX() {
        return x;
    }

    public Object getY() {
        return y;
    }

}
