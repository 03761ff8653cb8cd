package com.dalraro.fiji.lifecycle;

import java.io.Serializable;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * What a Flex service URL stands for: the view and the client id of the component that serves it,
 * and the view state of the request that issued the URL.
 */
public class FlexServiceState implements Serializable {
    private static final long serialVersionUID = 4190321538853442567L;

    /**
     * Key under which this state is kept among the request attributes.
     */
    public static final String REQUEST_ATTRIBUTE = FlexServiceState.class.getName();

    private final String viewId;
    private final String clientId;
    /**
     * The same instance for every service issued in one request, so filling it once after
     * rendering completes all of their URLs' states.
     */
    private final ViewState state;

    /**
     * Shares the ViewState of the current request, creating it in the request map when absent;
     * FijiPhaseListener fills it once the page is rendered.
     */
    public FlexServiceState(String viewId, String clientId) {
        this.viewId = viewId;
        this.clientId = clientId;
        // Needs a current FacesContext, so this must be built during a Faces request.
        Map<String, Object> requestMap = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
        ViewState viewState = (ViewState) requestMap.get(ViewState.VIEW_STATE_PARAM_REQUEST_ATTRIBUTE);
        if (null == viewState) {
            viewState = new ViewState();
            requestMap.put(ViewState.VIEW_STATE_PARAM_REQUEST_ATTRIBUTE, viewState);
        }
        this.state = viewState;
    }

    public String getViewId() {
        return viewId;
    }

    public String getClientId() {
        return clientId;
    }

    public ViewState getState() {
        return state;
    }
}
