/*
 * Receives the URL produced by WebUrlHandler and loads it into the activity's WebView through the
 * client's activity field, ignoring empty results.
 */
package com.c3733.sdk.core.ui.webview;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.WebUrlCallback;

final class UrlLoadCallback implements WebUrlCallback {
    private UrlWebViewClient client;
    UrlLoadCallback(UrlWebViewClient client) {
        this.client = client;
    }
    @Override
    public final void onUrl(String url) {
        if (!CommonUtils.isEmpty(url)) {
            client.activity.webView.loadUrl(url);
        }
    }
}
