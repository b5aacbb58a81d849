/*
 * Recharge instructions screen: a title bar view whose body is a WebView that loads
 * sdk/pay_des.html from the shared base URL, with a thin progress bar across its top edge.
 * PayDescWebViewClient handles links and PayDescChromeClient handles progress.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.pay.PayHost;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class PayDescView extends TitleBarView implements KeyHandler {

    private WebView webView;
    ProgressBar progressBar;

    public PayDescView(PayHost host) {
        super(host);
    }

    @Override
    protected final void initData(Context context) {
        setTitle(UiStrings.rechargeInstructionsText);
        hideMenuButton();
    }

    @SuppressLint("NewApi")
    @Override
    protected final void initViews(Context context) {
        webView = ViewFactory.createWebView(context, true);
        // Clears cached resources, disk files included, so the page is fetched again each time
        // this view is built.
        webView.clearCache(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, params);

        progressBar = ViewFactory.createProgressBar(context);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(8));
        // Added after the WebView, so the RelativeLayout draws it on top, at the top edge.
        addView(progressBar, params);

        webView.setWebViewClient(new PayDescWebViewClient(this));
        webView.setWebChromeClient(new PayDescChromeClient(this));
        webView.loadUrl(FloatContainer.getInstance().getBaseUrl() + "sdk/pay_des.html");
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
        // The WebView is destroyed on hide, so this view cannot show the page again afterwards.
        webView.destroy();
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    public final void onClick(View view) {
    }
}
