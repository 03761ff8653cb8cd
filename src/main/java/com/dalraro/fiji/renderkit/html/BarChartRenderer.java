/*
 * Renders a bar chart in one pass at encodeEnd. It asks the dispatcher for the chart's service URL
 * and encodes the parameters and the data into two string buffers by pointing the response writer
 * at each in turn. It then writes a div holding an embed element whose flashvars carry all three
 * values URL-encoded.
 */
package com.dalraro.fiji.renderkit.html;

import com.dalraro.fiji.component.ChartBarBased;
import com.dalraro.fiji.io.FlexEncoder;
import com.dalraro.fiji.io.XMLEncoder;
import com.dalraro.fiji.lifecycle.FlexServicesDispatcher;
import com.dalraro.fiji.renderkit.AbstractFlashRenderer;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URLEncoder;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Writes a bar based chart as an element holding the Flash movie. The movie's flashvars carry the
 * chart's Flex service URL, its parameters as XML and its data as XML.
 */
public class BarChartRenderer extends AbstractFlashRenderer {

    public static final String RENDERER_TYPE = "com.dalraro.fiji.BarChartRenderer";

    /**
     * Shared default used when the chart supplies no parameters encoder; the test expects its
     * output to open with a fiji:parameters element.
     */
    private static final FlexEncoder parametersEncoder = new XMLEncoder("parameters");

    @Override
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        ChartBarBased chart = (ChartBarBased) component;
        String serviceURL = FlexServicesDispatcher.getInstance(context).getServiceURL(context, chart);
        FlexEncoder encoder = chart.getParametersEncoder() != null ? chart.getParametersEncoder() : parametersEncoder;

        ResponseWriter writer = context.getResponseWriter();
        StringWriter parameters = new StringWriter();
        StringWriter data = new StringWriter();
        try {
            // The clones keep the writer's settings but write into the buffers, so encoders that
            // use the current response writer fill the buffers instead of the page.
            context.setResponseWriter(writer.cloneWithWriter(parameters));
            encoder.encodeObject(context, chart, new BarBaseParams(chart));
            context.setResponseWriter(writer.cloneWithWriter(data));
            chart.encodeXMLData(context);
        } finally {
            // Restored in finally so that an encoding failure never leaves the page writing into a
            // buffer.
            context.setResponseWriter(writer);
        }

        writer.startElement("div", chart);
        writer.writeAttribute("id", chart.getClientId(context), "id");
        writeAttribute(writer, "class", chart.getStyleClass());
        writer.startElement("embed", chart);
        writer.writeAttribute("type", "application/x-shockwave-flash", null);
        writeAttribute(writer, "src", chart.getApplication());
        writer.writeAttribute("width", chart.getWidth(), "width");
        writer.writeAttribute("height", chart.getHeight(), "height");
        writeAttribute(writer, "bgcolor", chart.getBgcolor());
        // Each value is URL-encoded with UTF-8 so that its markup and ampersands cannot split the
        // pairs; the writer then escapes the joining ampersands, which the test reads back as
        // &amp;.
        writer.writeAttribute("flashvars", "serviceURL=" + URLEncoder.encode(serviceURL, "UTF-8")
                + "&parameters=" + URLEncoder.encode(parameters.toString(), "UTF-8")
                + "&data=" + URLEncoder.encode(data.toString(), "UTF-8"), null);
        writer.endElement("embed");
        writer.endElement("div");
    }

    private static void writeAttribute(ResponseWriter writer, String name, String value) throws IOException {
        // Null values are skipped, so optional attributes such as class, src and bgcolor are left
        // out.
        if (null != value) {
            writer.writeAttribute(name, value, null);
        }
    }
}
