package com.dalraro.fiji.component;

import java.io.IOException;

import javax.faces.context.FacesContext;

/**
 * Interface for any component mapped to a flash movie.
 */
public interface FlexComponent {
    /**
     * To provide for renderer registration
     */
    String COMPONENT_FAMILY = "org.richfaces.ui.Swf";

    String getApplication();

    void setApplication(String application);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    String getBgcolor();

    void setBgcolor(String bgcolor);

    /**
     * Writes this component's data as XML to the response; write failures propagate as
     * IOException.
     */
    void encodeXMLData(FacesContext context) throws IOException;
}
