package com.dalraro.fiji.model;

/**
 * Chart data model series item always presents X and Y value
 */
public interface ChartDataModelItem {

    /**
     * @return x value of the model item
     */
    public abstract Object getX();

    /**
     * @return  y value of the model item
     */
    public abstract Object getY();

}
