/*
 * Chrome client for the payment WebView: it copies load progress into the page's progress bar and
 * treats a window closed by script as a cancelled payment.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayChromeClient extends WebChromeClient {

    private WebPayView page;

    PayChromeClient(WebPayView page) {
        this.page = page;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        window.destroy();

        page.host.notifyPayCancel();
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // At 100 the bar is hidden; any other value shows the bar with that progress.
        if (newProgress == 100) {
            page.progressBar.setVisibility(View.GONE);
        } else {
            page.progressBar.setVisibility(View.VISIBLE);
            page.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
