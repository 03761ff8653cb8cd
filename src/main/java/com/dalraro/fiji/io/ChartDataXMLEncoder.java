/*
 * Encodes an object as XML under the "chartData" element using the inherited XMLEncoder overloads.
 * When encoding fails with anything but an IOException, the exception is logged. An ErrorData
 * holding its class name, message and stack trace is then encoded instead, with element name
 * "error".
 */
package com.dalraro.fiji.io;

import com.dalraro.fiji.util.ErrorData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * XML Encoder for the 'chartData' structure.
 * @see XMLEncoder
 *
 */
public class ChartDataXMLEncoder extends XMLEncoder {

    private static final Log log = LogFactory.getLog(ChartDataXMLEncoder.class);

    public ChartDataXMLEncoder() {
        super("chartData");
    }

    @Override
    public void encodeObject(FacesContext facesContext,
            UIComponent component, Object object) throws IOException {
        try {
            // Output is built in a buffer first, so a failure part-way writes nothing partial to
            // the response.
            StringWriter sw = new StringWriter();
            ResponseWriter writer = facesContext.getResponseWriter().
                    cloneWithWriter(sw);
            encodeObject(facesContext, component, object, "chartData", writer);
            facesContext.getResponseWriter().write(sw.toString());
        } catch (IOException ex) {
            // IOExceptions propagate unchanged; only other exceptions turn into an error element.
            throw ex;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            OutputStream out = new ByteArrayOutputStream();
            ex.printStackTrace(new PrintStream(out));
            ErrorData errorData = new ErrorData(ex.getClass().getName(),
                    ex.getMessage(), out.toString());
            encodeObject(facesContext, component, errorData, "error");
        }
    }

}
