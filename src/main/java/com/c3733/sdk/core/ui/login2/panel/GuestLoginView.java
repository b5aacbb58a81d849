/*
 * Shows a title, the existing-account note and two buttons, and unlike the one-tap panel it has no
 * back icon. The guest button shows a loading text and sends the same guestLogin request with a
 * TYPE_TOKEN LoginReplyCallback. The account button calls loginView.cancelLogin() to leave this
 * panel for account login.
 */
package com.c3733.sdk.core.ui.login2.panel;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Offered over the form on the game's first open (config first_open_reg): play at once as a guest,
 * an account the server makes and this device keeps by its auth token, or log in with an account.
 */
public final class GuestLoginView extends ScaledLinearLayout {

    private LoginView loginView;
    private Button guestButton;
    private Button accountButton;

    public GuestLoginView(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        // A null icon gives a title bar with no back control, so the two buttons are the only ways
        // out.
        addView(PanelViews.titleBar(context, UiStrings.quickLoginText, null), new LayoutParams(-1, designToPx(100)));
        addView(ViewFactory.createTextView(context, UiStrings.useExistingAccountNote, 0xFF999999, designToPx(24)), new LayoutParams(-1, -2));
        guestButton = ViewFactory.textButton(context, designToPx(44), UiStrings.oneTapLoginText, designToPx(30));
        addView(guestButton, PanelViews.buttonParams());
        accountButton = ViewFactory.button(context, designToPx(44), UiStrings.accountLoginText, designToPx(30));
        addView(accountButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        guestButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == guestButton) {
            LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.loggingInText);
            // Same request and callback as the one-tap panel, so the reply handler decides what
            // follows.
            ApiClient.guestLogin(new LoginReplyCallback(loginView, LoginReplyCallback.TYPE_TOKEN, "", "", true));
        } else if (view == accountButton) {
            loginView.cancelLogin();
        }
    }
}
