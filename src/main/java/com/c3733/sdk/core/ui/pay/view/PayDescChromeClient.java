/*
 * Chrome client for the instructions page that only drives its progress bar: it is hidden once
 * progress reaches 100 and shown with the current value before that.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayDescChromeClient extends WebChromeClient {

    private PayDescView payDescView;

    PayDescChromeClient(PayDescView view) {
        this.payDescView = view;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            payDescView.progressBar.setVisibility(View.GONE);
        } else {
            payDescView.progressBar.setVisibility(View.VISIBLE);
            payDescView.progressBar.setProgress(newProgress);
        }
    }
}
