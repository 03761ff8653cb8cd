/*
 * Writes String.valueOf of the object unescaped through the context's response writer, so a null
 * object becomes the text null.
 */
package com.dalraro.fiji.io;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class StringEncoder implements FlexEncoder {

    public void encodeObject(FacesContext context, UIComponent component, Object object) throws IOException {
        context.getResponseWriter().write(String.valueOf(object));
    }

}
