/*
 * Contract for writing an object into the response for a component; DomEncoder, StringEncoder and
 * XMLEncoder implement it.
 */
package com.dalraro.fiji.io;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public interface FlexEncoder {
    public void encodeObject(FacesContext context, UIComponent component, Object object) throws IOException;
}
