package com.dalraro.fiji.component;

import javax.faces.component.UIComponentBase;

/**
 * Class represents the "value definition" component of the chart.
 * "type" - kind of values the definition holds (x, y or name)
 * "index" - parameter for identifying position of value in collection
 * "name" - name of the value series
 */

public abstract class UIChartData extends UIComponentBase {

    /**
     * Family identifier used by JSF to pair this component with its renderer.
     */
    public static final String COMPONENT_FAMILY = "com.dalraro.fiji.ChartData";

    /**
     * A non-null index takes priority over the value when the "x" series is resolved.
     */
    public abstract Integer getIndex ();
    public abstract void setIndex (Integer index);

    public abstract String getType ();
    public abstract void setType(String type);

    public abstract String getName();
    public abstract void setName (String name);

    public String getFamily() {
        return COMPONENT_FAMILY;
    }

}
