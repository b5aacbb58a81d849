/*
 * Shows a title bar with a back icon over a WebView 600 units tall. initWidgets loads
 * CouponBean.getAgreementUrl() into it, so the page starts loading once that step runs. Back calls
 * loginView.cancelLogin().
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The user agreement page inside the login dialog; back returns to the form.
 */
public final class AgreementView extends ScaledLinearLayout {

    private LoginView loginView;
    private ImageView backButton;
    private WebView webView;

    public AgreementView(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        backButton = PanelViews.backIcon(context);
        addView(PanelViews.titleBar(context, UiStrings.userAgreementTitle, backButton), new LayoutParams(-1, designToPx(100)));
        webView = ViewFactory.createWebView(context, false);
        addView(webView, new LayoutParams(-1, designToPx(600)));
    }

    @Override
    protected final void initWidgets(Context context) {
        // The URL is read from CouponBean at this moment, so whatever it holds then is what loads.
        webView.loadUrl(CouponBean.getAgreementUrl());
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            loginView.cancelLogin();
        }
    }
}
