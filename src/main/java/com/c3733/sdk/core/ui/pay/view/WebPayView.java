/*
 * Payment web page shown in a title bar view with its title bar hidden: a WebView with a
 * JavaScript bridge, a black left sidebar in landscape on notched devices, and a progress bar.
 * syncSidebarState and updateSidebarWidth set the shared layout state (landscape, sidebarWidth,
 * fullScreen). updateSidebarVisibility, applyCornerRadius and SidebarRefreshRunnable read it, and
 * SidebarRefreshRunnable redoes the layout after each configuration change. The back key and
 * isBackLocked post DestroyRunnable, which destroys the WebView and closes the float view. The two
 * menu entries open the record page or the instructions.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.jsbridge.BoxJSBradge;
import com.c3733.sdk.core.jsbridge.ClientJSInterface;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.pay.PayHost;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.NotchUtils;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.DecryptCallback;
import com.c3733.sdk.core.widget.RoundedWebView;
import com.c3733.sdk.core.widget.UserInfoCallback;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint({"ResourceAsColor", "NewApi"})
public final class WebPayView extends TitleBarView implements KeyHandler, BoxJSBradge.BoxJSInterface, DecryptCallback {

    WebView webView;
    String url;
    View sidebar;
    ProgressBar progressBar;
    int sidebarWidth = 0;
    private boolean fullScreen;
    private final Handler handler = new Handler();

    public WebPayView(PayHost host) {
        super(host);
        // Needs webView to exist already, so initViews must have run during super(host); one
        // bridge object is exposed to scripts under two names, client and BOX.
        ClientJSInterface jsInterface = new ClientJSInterface(host, webView);
        webView.addJavascriptInterface(jsInterface, "client");
        webView.addJavascriptInterface(jsInterface, "BOX");
        hideTitleBar();
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected final void initViews(Context context) {
        // Landscape, sidebar width and fullScreen must be set before the layout rules and
        // updateSidebarVisibility below read them.
        syncSidebarState();
        updateSidebarWidth();

        RelativeLayout container = new RelativeLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        sidebar = new View(context);
        // An id from hashCode lets the WebView's RIGHT_OF rule refer to the sidebar.
        sidebar.setId(sidebar.hashCode());
        sidebar.setBackgroundColor(Color.BLACK);
        LayoutParams sidebarParams;
        if (landscape) {
            sidebarParams = new LayoutParams(sidebarWidth, LayoutParams.MATCH_PARENT);
            sidebarParams.addRule(ALIGN_PARENT_LEFT);
        } else {
            sidebarParams = new LayoutParams(0, 0);
            sidebarParams.addRule(ALIGN_PARENT_BOTTOM);
        }
        container.addView(sidebar, sidebarParams);
        updateSidebarVisibility();

        webView = ViewFactory.createWebView(context, getPixelWith750(40), true);
        webView.setId(webView.hashCode());
        webView.clearCache(true);
        LayoutParams webParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (landscape) {
            webParams.addRule(RIGHT_OF, sidebar.getId());
        } else {
            webParams.addRule(ALIGN_PARENT_BOTTOM);
        }
        container.addView(webView, webParams);

        progressBar = ViewFactory.createProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(7));
        if (!ScreenUtils.isLandscape()) {
            progressParams.rightMargin = progressParams.leftMargin = getPixelWith750(40);
        }
        container.addView(progressBar, progressParams);

        // Runs last, once webView exists, so the corner shape matches the current orientation.
        applyCornerRadius();
    }

    @Override
    protected final void initListeners() {
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayChromeClient(this));
    }

    @Override
    protected final void initData(Context context) {
        // menu ids are handled in onAction
        addMenu(new UserInfoCallback(0xAAAA, UiStrings.rechargeRecordText));
        addMenu(new UserInfoCallback(0xBBBB, UiStrings.rechargeInstructionsText));
    }

    @Override
    public final void onShow() {
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final boolean isBackLocked() {
        // Back is always consumed here; goBack tears the page down rather than stepping back
        // through WebView history.
        goBack();
        return true;
    }

    @Override
    public final void close() {
        host.finish();
    }

    @Override
    public final void onHide() {
        webView.destroy();
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final void requestPay() {
        String data = CommonUtils.buildParams(host.payInfo.order_id);
        // POSTs the parameters built from the order id; getBytes uses the platform default
        // charset, which is UTF-8 on Android.
        webView.postUrl(FloatContainer.getInstance().getBaseUrl() + "float.php/float/sdk/pay_center.html", data.getBytes());
    }

    private void goBack() {
        Logger.info("back");

        // Posted rather than run inline, so the WebView is destroyed on a later pass of the looper
        // of the thread that created this view, outside the current key or script callback.
        handler.post(new DestroyRunnable(this));
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onSelect(int id) {
        switch (id) {
            case 0xAAAA:
                // With no stored url the menu only goes back through the host; otherwise a new
                // page, with its menu hidden, loads that url and is pushed onto the host. Ids
                // other than these two are ignored.
                if (CommonUtils.isEmpty(url)) {
                    host.handleBack();
                } else {
                    WebPayView page = new WebPayView(host);
                    page.hideMenuButton();
                    page.loadUrl(url);
                    host.pushPage(page);
                }
                break;

            case 0xBBBB:
                host.showDescription();
                break;
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Deferred with post; SidebarRefreshRunnable then reads the orientation again and rebuilds
        // the sidebar and WebView layout params.
        post(new SidebarRefreshRunnable(this));
    }

    final void syncSidebarState() {
        if (host != null) {
            landscape = host.isLandscape();
        }
    }

    final void applyCornerRadius() {
        // Does nothing unless the WebView is a RoundedWebView.
        if (webView != null && webView instanceof RoundedWebView) {
            float radius = ((RoundedWebView) webView).getCornerRadius();
            // Portrait keeps the radius on the first four entries and zeroes the rest; landscape
            // zeroes all eight.
            if (!landscape) {
                ((RoundedWebView) webView).setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            } else {
                ((RoundedWebView) webView).setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
            }
        }
    }

    final void updateSidebarVisibility() {
        // The sidebar shows only on a notched device in landscape; every other case hides it.
        if (fullScreen) {
            if (landscape) {
                sidebar.setVisibility(View.VISIBLE);
            } else {
                sidebar.setVisibility(View.GONE);
            }
        } else {
            sidebar.setVisibility(View.GONE);
        }
    }

    final void updateSidebarWidth() {
        fullScreen = NotchUtils.hasNotch();
        sidebarWidth = NotchUtils.getNotchHeight();
        // falls back to a default width and caps widths that are too large
        sidebarWidth = sidebarWidth == 0 ? getPixelWith750(60) : sidebarWidth;
        // Taking each getPixelWith750 value as its argument: notch 0 gives 60, notch 50 stays 50,
        // notch 68 stays 68 (not above 70), and notch 80 becomes 65.
        sidebarWidth = sidebarWidth > getPixelWith750(70) ? getPixelWith750(65) : sidebarWidth;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done = false;
        // Only the back key's down event is consumed; anything else returns false and is passed
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            done = true;
            goBack();
        }
        return done;
    }
}
