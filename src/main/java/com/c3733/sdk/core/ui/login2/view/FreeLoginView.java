/*
 * The constructor sends ApiClient.guestLogin with a GuestReply at once, before the player taps
 * anything. GuestReply overrides onLoggedIn and does not call the base version. Instead it keeps
 * the account and reply, records itself in the outer reply field, and writes the name and password
 * into the two text views. Enter then calls reply.enter(), which runs the inherited onLoggedIn
 * with the kept values, so the login completes only at that point. Back calls
 * loginView.cancelLogin().
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Login without registering: the server makes an account when the panel opens, and the panel shows
 * its name and password for the player to keep. "Enter game" logs in with it and saves it like a
 * remembered account login.
 */
public final class FreeLoginView extends ScaledLinearLayout {

    private LoginView loginView;
    private ImageView backButton;
    private TextView nameView;
    private TextView passwordView;
    private Button enterButton;
    /**
     * Null until a GuestReply's onLoggedIn runs; it decides whether enter logs in or asks for an
     * account again.
     */
    private GuestReply reply;

    public FreeLoginView(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
        // loginView is assigned just above because GuestReply's constructor reads it through the
        // outer instance.
        ApiClient.guestLogin(new GuestReply());
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        backButton = PanelViews.backIcon(context);
        addView(PanelViews.titleBar(context, UiStrings.quickRegisterText, backButton), new LayoutParams(-1, designToPx(100)));
        addView(ViewFactory.createTextView(context, UiStrings.randomAccountGeneratedText, 0xFF999999, designToPx(24)), new LayoutParams(-1, -2));
        // The label ends with a full-width colon, and onLoggedIn later replaces the text with the
        // same label plus the account name.
        nameView = ViewFactory.createTextView(context, UiStrings.accountText + "：", 0xFF333333, designToPx(30));
        addView(nameView, PanelViews.inputParams());
        passwordView = ViewFactory.createTextView(context, UiStrings.passwordText + "：", 0xFF333333, designToPx(30));
        addView(passwordView, PanelViews.inputParams());
        enterButton = ViewFactory.textButton(context, designToPx(44), UiStrings.enterGameText, designToPx(30));
        addView(enterButton, PanelViews.buttonParams());
    }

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
            // Without an account yet (the request failed), another one is asked for.
            if (reply == null) {
                ApiClient.guestLogin(new GuestReply());
            } else {
                reply.enter();
            }
        }
    }

    /**
     * Keeps the made account on show until the player enters with it.
     */
    private final class GuestReply extends LoginReplyCallback {

        /**
         * Kept from onLoggedIn so that enter can pass the same account and reply on unchanged.
         */
        private Account account;
        private ApiResponse response;

        GuestReply() {
            // TYPE_ACCOUNT with an empty name and a null password, because the real account
            // arrives only in onLoggedIn.
            super(FreeLoginView.this.loginView, TYPE_ACCOUNT, "", null, true);
        }

        @Override
        protected final void onLoggedIn(Account account, ApiResponse response) {
            this.account = account;
            this.response = response;
            // reply is set only here, so until a reply arrives it stays null and the enter button
            // asks again.
            reply = this;
            nameView.setText(UiStrings.accountText + "：" + account.name);
            passwordView.setText(UiStrings.passwordText + "：" + account.pwd);
        }

        void enter() {
            // Runs the base onLoggedIn, the step the override skipped, so the account is saved and
            // the login finishes only now.
            super.onLoggedIn(account, response);
        }
    }
}
