/*
 * Web client for the payment page: it picks a cache mode from network state as each page starts
 * and sends every link through PostRunnable.handleUrl, whose result PayUrlCallback loads.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.PostRunnable;
import com.c3733.sdk.core.util.ToutiaoCallback;

final class PayWebViewClient extends ToutiaoCallback {

    /**
     * Package-visible so PayUrlCallback can reach the page's WebView and url.
     */
    final WebPayView page;

    PayWebViewClient(WebPayView page) {
        this.page = page;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (ClipboardUtil2.isNetworkConnected(page.getContext())) {
            page.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // When offline, cached copies are used if present, falling back to the network.
            page.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        PostRunnable.handleUrl(view, url, new PayUrlCallback(this));
        // The load is always consumed here; any navigation happens later through the callback.
        return true;
    }
}
