/*
 * Destroys the payment WebView, then closes the host's float view; does nothing once the WebView
 * field is null.
 */
package com.c3733.sdk.core.ui.pay.view;

final class DestroyRunnable implements Runnable {

    private WebPayView page;

    DestroyRunnable(WebPayView page) {
        this.page = page;
    }

    @Override
    public final void run() {
        if (page.webView != null) {
            page.webView.destroy();
            page.host.closeFloatView();
        }
    }
}
