/*
 * WebView client that hands every navigation to WebUrlHandler and returns true, so the WebView
 * never loads the URL itself. A page loads only when the handler calls back into UrlLoadCallback.
 */
package com.c3733.sdk.core.ui.webview;

import android.webkit.WebView;

import com.c3733.sdk.core.util.BaseWebViewClient;
import com.c3733.sdk.core.util.WebUrlHandler;

/**
 * 拦截链接跳转的网页客户端
 */
final class UrlWebViewClient extends BaseWebViewClient {
    final WebViewActivity activity;

    UrlWebViewClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebUrlHandler.handle(webView, url, new UrlLoadCallback(this));
        return true;
    }
}
