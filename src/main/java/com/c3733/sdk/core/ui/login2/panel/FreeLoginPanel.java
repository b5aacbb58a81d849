/*
 * Shows a back icon, a note and an enter button, with both clicks going to onClick. Enter shows a
 * loading text and calls ApiClient.guestLogin with a LoginReplyCallback of TYPE_TOKEN, which
 * handles the reply. Back returns through loginView.cancelLogin().
 */
package com.c3733.sdk.core.ui.login2.panel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Login without registering where the config sets is_hw: one tap enters the game with an account
 * the server makes, kept on this device by its auth token (no password to note down).
 */
public final class FreeLoginPanel extends ScaledLinearLayout {

    private LoginView loginView;
    private ImageView backButton;
    private Button enterButton;

    public FreeLoginPanel(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        backButton = PanelViews.backIcon(context);
        addView(PanelViews.titleBar(context, UiStrings.oneTapLoginText, backButton), new LayoutParams(-1, designToPx(100)));
        addView(ViewFactory.createTextView(context, UiStrings.useExistingAccountNote, 0xFF999999, designToPx(24)), new LayoutParams(-1, -2));
        enterButton = ViewFactory.textButton(context, designToPx(44), UiStrings.enterGameText, designToPx(30));
        addView(enterButton, PanelViews.buttonParams());
    }

    /**
     * Nothing to fill in after layout; the panel holds no data of its own.
     */
    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            loginView.cancelLogin();
        } else if (view == enterButton) {
            LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.loggingInText);
            // The name and password are empty strings because this login type carries neither; the
            // callback's reply handling finishes the login.
            ApiClient.guestLogin(new LoginReplyCallback(loginView, LoginReplyCallback.TYPE_TOKEN, "", "", true));
        }
    }
}
