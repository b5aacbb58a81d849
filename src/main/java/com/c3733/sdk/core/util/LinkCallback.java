package com.c3733.sdk.core.util;

/**
 * Receives the URL of a link tapped in a text set up by HtmlLinkUtils.
 */
public interface LinkCallback {

    void onLink(String url);
}
