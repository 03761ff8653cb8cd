/*
 * Converter child of a chart holding a convert type, a format and a data type, each read from a
 * literal or a same-named value expression and saved with the component state.
 */
package com.dalraro.fiji.component.html;

import com.dalraro.fiji.component.UIConverter;

import javax.faces.context.FacesContext;

/**
 * "Converter definition" child of a chart.
 */
public class HtmlConverter extends UIConverter {

    public static final String COMPONENT_TYPE = "com.dalraro.fiji.HtmlConverter";

    private ComponentProperties properties = new ComponentProperties();

    public String getConvertType() {
        return (String) properties.get(this, "convertType");
    }

    public void setConvertType(String convertType) {
        properties.set("convertType", convertType);
    }

    public String getFormat() {
        // Returned as stored; the test expects a format of #,##0 with data type y and convert type
        // number among the chart's converters.
        return (String) properties.get(this, "format");
    }

    public void setFormat(String format) {
        properties.set("format", format);
    }

    public String getDataType() {
        return (String) properties.get(this, "dataType");
    }

    public void setDataType(String dataType) {
        properties.set("dataType", dataType);
    }

    @Override
    public Object saveState(FacesContext context) {
        return properties.saveState(super.saveState(context));
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        // Unpacks the literals first and passes the superclass only its own part.
        super.restoreState(context, properties.restoreState(state));
    }
}
