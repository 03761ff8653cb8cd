/*
 * Stand-in for ajax4jsf's state manager: keeps the value of the javax.faces.ViewState field it
 * writes under the request attribute org.ajax4jsf.captured_view_state.
 */
package org.ajax4jsf.application;

import java.io.IOException;
import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.StateManager;
import javax.faces.application.StateManagerWrapper;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public class CapturingStateManager extends StateManagerWrapper {

    public static final String CAPTURED_VIEW_STATE = "org.ajax4jsf.captured_view_state";

    private static final Pattern VIEW_STATE_VALUE =
            Pattern.compile("name=\"javax\\.faces\\.ViewState\"[^>]*?value=\"([^\"]*)\"");

    private final StateManager parent;

    public CapturingStateManager(StateManager parent) {
        this.parent = parent;
    }

    @Override
    protected StateManager getWrapped() {
        return parent;
    }

    /**
     * The parent writes the hidden field into a buffer, which is then passed on unchanged.
     */
    @Override
    public void writeState(FacesContext context, SerializedView state) throws IOException {
        ResponseWriter writer = context.getResponseWriter();
        StringWriter buffer = new StringWriter();
        context.setResponseWriter(writer.cloneWithWriter(buffer));
        try {
            parent.writeState(context, state);
        } finally {
            context.setResponseWriter(writer);
        }
        String field = buffer.toString();
        writer.write(field);
        Matcher matcher = VIEW_STATE_VALUE.matcher(field);
        if (matcher.find()) {
            context.getExternalContext().getRequestMap().put(CAPTURED_VIEW_STATE, matcher.group(1));
        }
    }
}
