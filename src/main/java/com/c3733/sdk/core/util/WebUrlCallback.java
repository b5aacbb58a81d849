package com.c3733.sdk.core.util;

/**
 * Told by WebUrlHandler which address the web page itself should load.
 */
public interface WebUrlCallback {
    void onUrl(String url);
}
