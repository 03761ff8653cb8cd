/*
 * Wraps an external context so that a restored view can find a given view state value among the
 * request parameters. The constructor copies the parent's parameter map once and adds the value
 * under ResponseStateManager.VIEW_STATE_PARAM. Every other method forwards to the parent, so the
 * request, session, request attributes and response stay those of the parent.
 */
package com.dalraro.fiji.lifecycle;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.context.ExternalContext;
import javax.faces.render.ResponseStateManager;

/**
 * Delegates every call to the parent external context, except that the request parameters also
 * carry the javax.faces.ViewState parameter of a Flex service, which restoreView reads.
 */
public class WrappedExternalContext extends ExternalContext {

    /**
     * Target of every forwarded call; nothing replaces it after construction.
     */
    private ExternalContext parent;
    /**
     * Snapshot of the parent's parameters taken at construction plus the view state entry; later
     * changes to the parent's parameters do not reach it.
     */
    private Map<String, String> requestParameterMap;

    public WrappedExternalContext(ExternalContext parent, String viewStateParam) {
        this.parent = parent;
        // Copied into a HashMap so the put below adds to this wrapper's own map and leaves the
        // parent's map untouched.
        this.requestParameterMap = new HashMap<String, String>(parent.getRequestParameterMap());
        // Overwrites any view state parameter the client itself sent with the one passed in; a
        // null argument stores null under that key.
        this.requestParameterMap.put(ResponseStateManager.VIEW_STATE_PARAM, viewStateParam);
    }

    public Map<String, String> getRequestParameterMap() {
        // Only this map carries the added entry; getRequestParameterNames and
        // getRequestParameterValuesMap below still answer from the parent and do not list it.
        return requestParameterMap;
    }

    public void dispatch(String path) throws IOException {
        parent.dispatch(path);
    }

    public String encodeActionURL(String url) {
        return parent.encodeActionURL(url);
    }

    public String encodeNamespace(String name) {
        return parent.encodeNamespace(name);
    }

    public String encodeResourceURL(String url) {
        return parent.encodeResourceURL(url);
    }

    public Map<String, Object> getApplicationMap() {
        return parent.getApplicationMap();
    }

    public String getAuthType() {
        return parent.getAuthType();
    }

    public Object getContext() {
        return parent.getContext();
    }

    public String getInitParameter(String name) {
        return parent.getInitParameter(name);
    }

    public Map getInitParameterMap() {
        return parent.getInitParameterMap();
    }

    public String getRemoteUser() {
        return parent.getRemoteUser();
    }

    public Object getRequest() {
        return parent.getRequest();
    }

    public void setRequest(Object request) {
        // Replacing the request on the parent does not refresh the parameter snapshot held here.
        parent.setRequest(request);
    }

    public void setRequestCharacterEncoding(String encoding) throws UnsupportedEncodingException {
        parent.setRequestCharacterEncoding(encoding);
    }

    public String getRequestContextPath() {
        return parent.getRequestContextPath();
    }

    public Map<String, Object> getRequestCookieMap() {
        return parent.getRequestCookieMap();
    }

    public Map<String, String> getRequestHeaderMap() {
        return parent.getRequestHeaderMap();
    }

    public Map<String, String[]> getRequestHeaderValuesMap() {
        return parent.getRequestHeaderValuesMap();
    }

    public Locale getRequestLocale() {
        return parent.getRequestLocale();
    }

    public Iterator<Locale> getRequestLocales() {
        return parent.getRequestLocales();
    }

    public Map<String, Object> getRequestMap() {
        // Request attributes are shared with the parent, so values put here, such as a ViewState
        // under its request attribute key, are visible through either context.
        return parent.getRequestMap();
    }

    public Iterator<String> getRequestParameterNames() {
        return parent.getRequestParameterNames();
    }

    public Map<String, String[]> getRequestParameterValuesMap() {
        return parent.getRequestParameterValuesMap();
    }

    public String getRequestPathInfo() {
        return parent.getRequestPathInfo();
    }

    public String getRequestServletPath() {
        return parent.getRequestServletPath();
    }

    public String getRequestCharacterEncoding() {
        return parent.getRequestCharacterEncoding();
    }

    public String getRequestContentType() {
        return parent.getRequestContentType();
    }

    public String getResponseCharacterEncoding() {
        return parent.getResponseCharacterEncoding();
    }

    public String getResponseContentType() {
        return parent.getResponseContentType();
    }

    public URL getResource(String path) throws MalformedURLException {
        return parent.getResource(path);
    }

    public InputStream getResourceAsStream(String path) {
        return parent.getResourceAsStream(path);
    }

    public Set<String> getResourcePaths(String path) {
        return parent.getResourcePaths(path);
    }

    public Object getResponse() {
        return parent.getResponse();
    }

    public void setResponse(Object response) {
        parent.setResponse(response);
    }

    public void setResponseCharacterEncoding(String encoding) {
        parent.setResponseCharacterEncoding(encoding);
    }

    public Object getSession(boolean create) {
        // Session lookup goes to the parent, so this wrapper sees the same session as the request
        // it wraps.
        return parent.getSession(create);
    }

    public Map<String, Object> getSessionMap() {
        return parent.getSessionMap();
    }

    public Principal getUserPrincipal() {
        return parent.getUserPrincipal();
    }

    public boolean isUserInRole(String role) {
        return parent.isUserInRole(role);
    }

    public void log(String message) {
        parent.log(message);
    }

    public void log(String message, Throwable exception) {
        parent.log(message, exception);
    }

    public void redirect(String url) throws IOException {
        // Redirects and the other response calls act on the parent's response directly.
        parent.redirect(url);
    }
}
