package com.c3733.sdk.core.util;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client the SDK's web pages share: it logs what the pages load and fail to load.
 */
public class BaseWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.info("page finished", url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.error("page error", String.valueOf(request.getUrl()));
        super.onReceivedError(view, request, error);
    }
}
