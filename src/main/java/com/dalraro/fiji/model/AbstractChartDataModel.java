package com.dalraro.fiji.model;

/**
 * Base class for chart data models.
 *
 */
public abstract class AbstractChartDataModel implements ChartDataModel {

}
