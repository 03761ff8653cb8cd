/*
 * Intercepts requests that a Flex movie sends to a service URL and answers them from one component
 * instead of rendering the page. Before RESTORE_VIEW it looks the request up in the session's
 * FlexServicesDispatcher. On a hit it stores the service state in the request map, marks the
 * request as Ajax and restores the recorded view through a FacesContextWrapper that carries the
 * saved view state. After RESTORE_VIEW it runs the target FlexEndpoint's service, saves
 * server-side state and completes the response. After RENDER_RESPONSE it copies the captured Ajax
 * view state into the request's ViewState holder.
 */
package com.dalraro.fiji.lifecycle;

import com.dalraro.fiji.component.FlexEndpoint;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.application.StateManager;
import javax.faces.component.ContextCallback;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

import org.ajax4jsf.context.AjaxContext;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FijiPhaseListener implements PhaseListener {
    private static final long serialVersionUID = -5587131542082884426L;
    private static final Log log = LogFactory.getLog(FijiPhaseListener.class);

    public void afterPhase(PhaseEvent event) {
        log.debug("AFTER  " + event.getPhaseId());
        FacesContext context = event.getFacesContext();
        ExternalContext externalContext = context.getExternalContext();
        Map<String, Object> requestMap = externalContext.getRequestMap();
        // Relies on beforePhase having put the state in the request map; ordinary requests have
        // none and pass through untouched.
        if (event.getPhaseId().equals(PhaseId.RESTORE_VIEW)) {
            FlexServiceState serviceState = (FlexServiceState) requestMap.get(FlexServiceState.REQUEST_ATTRIBUTE);

            //if it is not from service no action required
            if (null != serviceState) {
                log.debug("request is from flash");
                String clientId = serviceState.getClientId();
                log.debug("clientId = " + clientId);
                final ContextCallback contextCallback = new ContextCallback() {
                    public void invokeContextCallback(FacesContext context, UIComponent target) {
                        try {

                            if (target instanceof FlexEndpoint) {
                                FlexEndpoint endpoint = (FlexEndpoint) target;
                                switch (endpoint.getStreamType()) {
                                    // A binary endpoint writes the response itself, with no
                                    // ResponseWriter set up.
                                    case BINARY:
                                        endpoint.service(context);
                                        break;
                                    case CHARACTER:
                                        // If no writer can be obtained, nothing is written, and
                                        // the response is still marked complete below.
                                        Writer writer = getWriter(context);
                                        if (writer != null) {
                                            // Null content type and encoding leave the choice to
                                            // the render kit; the writer is set on the context so
                                            // that encoders reading context.getResponseWriter()
                                            // write into this response.
                                            ResponseWriter responseWriter = context.getRenderKit().createResponseWriter(writer, null, null);
                                            context.setResponseWriter(responseWriter);
                                            responseWriter.startDocument();
                                            endpoint.service(context);
                                            responseWriter.endDocument();
                                            writer.flush();
                                        }
                                        break;
                                    default:
                                        //do nothing
                                }

                            } else {
                                throw new FacesException("No proper renderer for component " + target.getClass().getName());
                            }
                            //write state
                            StateManager stateManager = context.getApplication().getStateManager();
                            // The view is saved only when state is kept on the server; with
                            // client-side saving nothing is saved here.
                            if (!stateManager.isSavingStateInClient(context)){
                                    stateManager.saveView(context);
                            }
                        } catch (IOException e) {
                            throw new FacesException("Error in the Flex service", e);
                        }
                    }
                };
                // invokeOnComponent returns false when no component has that clientId, which
                // becomes a FacesException.
                if (! context.getViewRoot().invokeOnComponent(context, clientId, contextCallback)) {
                    throw new FacesException(String.format("component with clientId %s is not found", clientId));
                }

                // Marks the response as done, so JSF skips the remaining phases and never renders
                // the page.
                context.responseComplete();
            }
        } else if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
            ViewState flexViewState = (ViewState) requestMap.get(ViewState.VIEW_STATE_PARAM_REQUEST_ATTRIBUTE);

            // Copied only when both the holder and the captured value exist, so an existing value
            // is never replaced with null.
            String capturedViewState = (String) requestMap.get("org.ajax4jsf.captured_view_state");
            if (null != flexViewState && null != capturedViewState) {
                flexViewState.setViewStateParam(capturedViewState);
            }
        }
    }

    public void beforePhase(PhaseEvent event) {
        log.debug("BEFORE " + event.getPhaseId());
        FacesContext context = event.getFacesContext();

        if (event.getPhaseId().equals(PhaseId.RESTORE_VIEW)) {
            // The dispatcher is taken from the session and created on first use; the lookup
            // succeeds only for paths under its service prefix whose key it issued.
            FlexServiceState serviceState = FlexServicesDispatcher.getInstance(context).getServiceState(context);
            //if it is not from service no action required
            if (null != serviceState) {
                log.debug("request is from flash");
                log.debug("clientId = " + serviceState.getClientId());

                //push FlexState to Request
                context.getExternalContext().getRequestMap().put(FlexServiceState.REQUEST_ATTRIBUTE, serviceState);
                //force partial request
                AjaxContext.getCurrentInstance(context).setAjaxRequest(true);
                //wrap context using state from the Flex Service State
                FacesContextWrapper wrappedContext = new FacesContextWrapper(context,
                        serviceState.getState().getViewStateParam());
                // The render kit is computed from the real context while the view is restored
                // through the wrapped one, so only the external context differs.
                String renderKitId = context.getApplication().getViewHandler().calculateRenderKitId(context);
                UIViewRoot viewRoot = context.getApplication().getStateManager().restoreView(wrappedContext, serviceState.getViewId(), renderKitId);
                // A null result leaves the context's view root as it was.
                if (null != viewRoot) {
                    context.setViewRoot(viewRoot);
                }
            }
        }
    }

    public PhaseId getPhaseId() {
        // ANY_PHASE makes JSF call both methods for every phase; each method filters by phase id
        // itself.
        return PhaseId.ANY_PHASE;
    }

    /**
     * Looks up getWriter by reflection, so any response type with a public no-argument getWriter
     * works; any failure is logged and null is returned, which CHARACTER endpoints treat as
     * nothing to write.
     */
    private static Writer getWriter(FacesContext context) {
        Writer writer = null;
        Object response = context.getExternalContext().getResponse();
        try {
            Method method = response.getClass().getMethod("getWriter");
            writer = (Writer) method.invoke(response);
        } catch (Exception e) {
            log.error("Response object has no getWriter method");
        }
        return writer;
    }


}
