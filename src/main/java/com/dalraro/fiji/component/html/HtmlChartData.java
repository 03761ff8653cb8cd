/*
 * Child component of a chart holding an index, a type and a name, each read from a literal or a
 * same-named value expression through ComponentProperties and saved with the component state.
 */
package com.dalraro.fiji.component.html;

import com.dalraro.fiji.component.UIChartData;

import javax.faces.context.FacesContext;

/**
 * "Value definition" child of a chart.
 */
public class HtmlChartData extends UIChartData {

    public static final String COMPONENT_TYPE = "com.dalraro.fiji.HtmlChartData";

    private ComponentProperties properties = new ComponentProperties();

    public Integer getIndex() {
        // An unset index reads as null, not 0.
        return (Integer) properties.get(this, "index");
    }

    public void setIndex(Integer index) {
        properties.set("index", index);
    }

    public String getType() {
        return (String) properties.get(this, "type");
    }

    public void setType(String type) {
        properties.set("type", type);
    }

    public String getName() {
        return (String) properties.get(this, "name");
    }

    public void setName(String name) {
        properties.set("name", name);
    }

    @Override
    public Object saveState(FacesContext context) {
        // Wraps the superclass state together with the literals; restoreState below unpacks the
        // same two element array.
        return properties.saveState(super.saveState(context));
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        super.restoreState(context, properties.restoreState(state));
    }
}
