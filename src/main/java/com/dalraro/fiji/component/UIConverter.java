package com.dalraro.fiji.component;

import javax.faces.component.UIComponentBase;

/**
 * Class represents the "converter definition" component of the chart:
 * convert type, format and data type.
 */

public abstract class UIConverter extends UIComponentBase {

    /**
     * Family identifier that JSF uses to look up the renderer for converter children.
     */
    public static final String COMPONENT_FAMILY = "com.dalraro.fiji.Converter";

    public abstract void setConvertType(String type);
    public abstract String getConvertType();

    public abstract void setFormat(String format);
    public abstract String getFormat();



    public abstract void setDataType(String dataType);
    public abstract String getDataType();


    public String getFamily() {
        return COMPONENT_FAMILY;
    }
}
