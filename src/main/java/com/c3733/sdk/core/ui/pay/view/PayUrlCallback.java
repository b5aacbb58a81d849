/*
 * Takes the URL chosen by PostRunnable.handleUrl and loads it in the payment WebView. An empty
 * result falls back to the page's stored url, or to a reload when that is empty too.
 */
package com.c3733.sdk.core.ui.pay.view;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.OfflineCallback;

final class PayUrlCallback implements OfflineCallback {

    private PayWebViewClient client;

    PayUrlCallback(PayWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void onResult(String url) {
        if (CommonUtils.isEmpty(url)) {
            if (CommonUtils.isEmpty(client.page.url)) {
                client.page.webView.reload();
            } else {
                client.page.webView.loadUrl(client.page.url);
            }
        } else {
            client.page.webView.loadUrl(url);
        }
    }
}
