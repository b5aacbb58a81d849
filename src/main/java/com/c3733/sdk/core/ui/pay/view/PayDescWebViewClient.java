/*
 * Keeps http and https links inside the instructions WebView; for any other scheme it stops the
 * load and passes the link to BoxInfo.openUrl.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.webkit.WebView;

import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.ToutiaoCallback;

final class PayDescWebViewClient extends ToutiaoCallback {

    private PayDescView payDescView;

    PayDescWebViewClient(PayDescView view) {
        this.payDescView = view;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            view.loadUrl(url);
        } else {
            view.stopLoading();
            BoxInfo.openUrl(payDescView.getContext(), url, null, true);
        }
        // Always true, so the WebView never navigates on its own.
        return true;
    }
}
