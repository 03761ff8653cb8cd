/*
 * Stand-in for ajax4jsf's ContextInitParameters: reads the number of logical views from a context
 * init parameter.
 */
package org.ajax4jsf.context;

import javax.faces.context.FacesContext;

public class ContextInitParameters {

    public static final String NUMBER_OF_LOGICAL_VIEWS = "org.ajax4jsf.NUMBER_OF_LOGICAL_VIEWS";

    public static final int DEFAULT_NUMBER_OF_LOGICAL_VIEWS = 16;

    public static int getNumbersOfLogicalViews(FacesContext context) {
        String value = context.getExternalContext().getInitParameter(NUMBER_OF_LOGICAL_VIEWS);
        return null == value ? DEFAULT_NUMBER_OF_LOGICAL_VIEWS : Integer.parseInt(value.trim());
    }
}
