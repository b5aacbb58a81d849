package com.c3733.sdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Where a link tapped in a pay page goes. An Alipay cashier link is paid in Alipay (H5PayHelper
 * hands it to Alipay as an order string); once Alipay is done the page goes back to its own URL,
 * whose page asks the server about the order. Any other link goes where WebUrlHandler sends the
 * links of the SDK's other pages.
 */
public final class PostRunnable implements H5PayCallback, WebUrlCallback, Runnable {

    private final WebView view;
    private final OfflineCallback callback;

    private PostRunnable(WebView view, OfflineCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public static void handleUrl(WebView view, String url, OfflineCallback callback) {
        PostRunnable handler = new PostRunnable(view, callback);
        if (!new H5PayHelper(view.getContext()).payH5(url, true, handler)) {
            WebUrlHandler.handle(view, url, handler);
        }
    }

    @Override
    public final void onUrl(String url) {
        callback.onResult(url);
    }

    /**
     * Runs on Alipay's pay thread; the page is told on the main thread.
     */
    @Override
    public final void onH5PayResult(H5PayResultModel result) {
        Logger.info("h5 pay result", result.getResultCode());
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public final void run() {
        callback.onResult("");
    }
}
