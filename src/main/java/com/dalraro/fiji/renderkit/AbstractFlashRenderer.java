package com.dalraro.fiji.renderkit;

import com.dalraro.fiji.component.ChartComponentBase;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

/**
 * Base renderer of the components mapped to a Flash movie.
 */
public abstract class AbstractFlashRenderer extends Renderer {

    /**
     * Writes the chart's data model with the chart's XML encoder to the current response writer.
     */
    public void encodeXMLData(FacesContext context, UIComponent component) throws IOException {
        // The component must be a ChartComponentBase, or the cast throws. Output goes to the
        // current response writer, so a caller can capture it by swapping that writer first.
        ChartComponentBase chart = (ChartComponentBase) component;
        chart.getXMLEncoder().encodeObject(context, chart, chart.getDataModel());
    }
}
