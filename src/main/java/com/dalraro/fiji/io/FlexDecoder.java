/*
 * Contract for reading an object out of the current request for a component.
 */
package com.dalraro.fiji.io;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public interface FlexDecoder {
    Object decodeRequest(FacesContext context, UIComponent component);
}
