/*
 * Wraps a FacesContext so that view restoration sees a different ExternalContext. Every other call
 * goes straight to the parent, including setters and release, so state changed through the wrapper
 * lands on the parent context. FijiPhaseListener builds one with the view state parameter kept for
 * a Flex service and passes it to StateManager.restoreView.
 */
package com.dalraro.fiji.lifecycle;

import java.util.Iterator;

import javax.el.ELContext;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseStream;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;

public class FacesContextWrapper extends FacesContext {

    private FacesContext parent;
    private ExternalContext wrappedExternalContext;

    /**
     * The view state parameter is given to a WrappedExternalContext, which is built once around
     * the parent's external context and returned by every getExternalContext call.
     */
    public FacesContextWrapper(FacesContext parent, String viewStateParam) {
        this.parent = parent;
        this.wrappedExternalContext = new WrappedExternalContext(parent.getExternalContext(), viewStateParam);
    }

    public ExternalContext getExternalContext() {
        return wrappedExternalContext;
    }

    public void addMessage(String clientId, FacesMessage message) {
        parent.addMessage(clientId, message);

    }

    public Application getApplication() {
        return parent.getApplication();
    }

    public Iterator<String> getClientIdsWithMessages() {
        return parent.getClientIdsWithMessages();
    }

    public ELContext getELContext() {
        return parent.getELContext();
    }

    public FacesMessage.Severity getMaximumSeverity() {
        return parent.getMaximumSeverity();
    }

    public Iterator<FacesMessage> getMessages() {
        return parent.getMessages();
    }

    public Iterator<FacesMessage> getMessages(String string) {
        return parent.getMessages(string);
    }

    public RenderKit getRenderKit() {
        return parent.getRenderKit();
    }

    public boolean getRenderResponse() {
        return parent.getRenderResponse();
    }



    public boolean getResponseComplete() {
        return parent.getResponseComplete();
    }

    public ResponseStream getResponseStream() {
        return parent.getResponseStream();
    }

    public ResponseWriter getResponseWriter() {
        return parent.getResponseWriter();
    }

    public UIViewRoot getViewRoot() {
        return parent.getViewRoot();
    }

    /**
     * Releases the parent, so the wrapper must not be released while the parent is still in use.
     */
    public void release() {
        parent.release();
    }

    public void renderResponse() {
        parent.renderResponse();
    }

    public void responseComplete() {
        parent.responseComplete();
    }

    public void setResponseStream(ResponseStream responseStream) {
        parent.setResponseStream(responseStream);
    }

    /**
     * A writer set here is installed on the parent, and getResponseWriter reads it back from
     * there.
     */
    public void setResponseWriter(ResponseWriter responseWriter) {
        parent.setResponseWriter(responseWriter);
    }

    public void setViewRoot(UIViewRoot root) {
        parent.setViewRoot(root);
    }
}
