package com.c3733.sdk.core.ui.webview;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.UrlCallback;

final class UrlLoadCallback implements UrlCallback {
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
