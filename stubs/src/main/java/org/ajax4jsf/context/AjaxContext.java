/*
 * Stand-in for ajax4jsf's AjaxContext: holds only the AJAX request flag that the Fiji phase
 * listener sets.
 */
package org.ajax4jsf.context;

import java.util.Map;

import javax.faces.context.FacesContext;

public class AjaxContext {

    private static final String REQUEST_ATTRIBUTE = AjaxContext.class.getName();

    private boolean ajaxRequest;

    /**
     * One instance per request, kept in the request map.
     */
    public static AjaxContext getCurrentInstance(FacesContext context) {
        Map<String, Object> requestMap = context.getExternalContext().getRequestMap();
        AjaxContext instance = (AjaxContext) requestMap.get(REQUEST_ATTRIBUTE);
        if (null == instance) {
            instance = new AjaxContext();
            requestMap.put(REQUEST_ATTRIBUTE, instance);
        }
        return instance;
    }

    public void setAjaxRequest(boolean ajaxRequest) {
        this.ajaxRequest = ajaxRequest;
    }
}
