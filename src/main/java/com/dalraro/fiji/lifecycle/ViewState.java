package com.dalraro.fiji.lifecycle;

import java.io.Serializable;

/**
 * State holder used by Flex.. resolving the issue with JSF View state
 */
public class ViewState implements Serializable {
    private static final long serialVersionUID = 1558922262116815755L;

    public static final String VIEW_STATE_PARAM_REQUEST_ATTRIBUTE = ViewState.class.getName();
    private String viewStateParam;

    public String getViewStateParam() {
        return viewStateParam;
    }

    /**
     * FijiPhaseListener sets this after Render Response from the view state that ajax4jsf
     * captured.
     */
    public void setViewStateParam(String viewStateParam) {
        this.viewStateParam = viewStateParam;
    }
}
