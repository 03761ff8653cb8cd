package com.dalraro.fiji.lifecycle;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.ajax4jsf.context.ContextInitParameters;
import org.ajax4jsf.util.LRUMap;

/**
 * Session-scoped registry that maps random keys from service URLs to the view and component they
 * serve. There is one instance per session.
 */
public class FlexServicesDispatcher implements Serializable {
    public static final String FIJI_SERVICE_PREFIX = "/com/dalraro/fiji/";
    private static final int PREFIX_LENGTH = FIJI_SERVICE_PREFIX.length();
    private static final long serialVersionUID = -7407772498632346957L;
    private static final String SESSION_ATTRIBUTE = FlexServicesDispatcher.class.getName();
    private final Map<String, FlexServiceState> states;

    protected FlexServicesDispatcher(int numberOfStates) {
        // The map is bounded and least-recently-used states are evicted, so URLs issued long ago
        // stop resolving.
        states = Collections.synchronizedMap(new LRUMap(numberOfStates));     // number of Flex (ajax) views kept in state Map
    }

    /**
     * Static synchronized locks on the class across all sessions, so two concurrent requests
     * cannot each create an instance.
     */
    public static synchronized FlexServicesDispatcher getInstance(FacesContext context) {
        Map<String, Object> sessionMap = context.getExternalContext().getSessionMap();
        FlexServicesDispatcher instance = (FlexServicesDispatcher) sessionMap.get(SESSION_ATTRIBUTE);

        if (null == instance) {
            instance = new FlexServicesDispatcher(ContextInitParameters.getNumbersOfLogicalViews(context));
            sessionMap.put(SESSION_ATTRIBUTE, instance);
        }

        return instance;
    }

    /**
     * generate unique URL for Fiji service
     *
     * @param context   FacesContext  to use
     * @param component UIComponent which will used as special service
     * @return generated URL as String
     */
    public String getServiceURL(FacesContext context, UIComponent component) {
        String viewId = context.getViewRoot().getViewId();
        String clientId = component.getClientId(context);
        UUID uuid = UUID.randomUUID();
        FlexServiceState state = new FlexServiceState(viewId, clientId);
        String key = uuid.toString();
        states.put(key, state);
        // A key k gives the path "/com/dalraro/fiji/k" plus the default view suffix (".jsp" unless
        // javax.faces.DEFAULT_SUFFIX says otherwise), which the view handler maps to the Faces URL.
        String suffix = context.getExternalContext().getInitParameter(ViewHandler.DEFAULT_SUFFIX_PARAM_NAME);
        String url = context.getApplication().getViewHandler().getActionURL(context, FIJI_SERVICE_PREFIX + key + (null == suffix ? ViewHandler.DEFAULT_SUFFIX : suffix));
        //if it is portlet append to the URL Faces Bridge direct link parameter
        if (null != context.getExternalContext().getRequestMap().get("javax.portlet.faces.phase")) {
            // Appends with "&" if the URL already has a query string, otherwise with "?".
            url = url + ((url.lastIndexOf('?') > 0) ? "&" : "?") + "javax.portlet.faces.DirectLink=true";
        }
        return url;
    }

    /**
     * Return state for request if it from Flex Request, null otherwise
     *
     * @param context FacesContext of the current request
     * @return state of the Flex service or null
     */
    public FlexServiceState getServiceState(FacesContext context) {
        ExternalContext externalContext = context.getExternalContext();
        String pathInfo = externalContext.getRequestPathInfo();
        String servletPath = externalContext.getRequestServletPath();
        // Without a servlet path the request is never treated as a service request.
        if (servletPath == null) {
            return null;
        }
        String viewId = null;
        if (null != pathInfo) {
            viewId = pathInfo;
        } else {
            viewId = servletPath;
        }
        // Strips the extension: "/com/dalraro/fiji/abc.jsp" becomes "/com/dalraro/fiji/abc", giving
        // the service id "abc". A dot at index 0 is kept.
        int indexOfDot = viewId.lastIndexOf('.');
        if (indexOfDot > 0) {
            viewId = viewId.substring(0, indexOfDot);
        }

        FlexServiceState state = null;
        if (viewId.startsWith(FIJI_SERVICE_PREFIX)) {
            String serviceId = viewId.substring(PREFIX_LENGTH);
            // An unknown or evicted key yields null, so the request is handled as an ordinary one.
            state = states.get(serviceId);
        }
        return state;
    }
}
