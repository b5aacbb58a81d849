/*
 * Shows one message under a tip title with a single button; the button calls
 * loginView.cancelLogin(), and nothing else is clickable.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A message the player must read (e.g. why the quick login was refused); "got it" steps back to the
 * panel underneath.
 */
public final class MessageView extends ScaledLinearLayout {

    private LoginView loginView;
    private String message;
    private Button okButton;

    public MessageView(LoginView loginView, Context context, String message) {
        // The message goes to super as the argument for handleArgs; loginView is assigned only
        // after super(...) returns.
        super(context, message);
        this.loginView = loginView;
    }

    @Override
    protected final void handleArgs(String... args) {
        // Takes the first argument as the message; initView reads it, so it has to be set before
        // initView runs.
        message = args[0];
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        addView(PanelViews.titleBar(context, UiStrings.tipTitle, null), new LayoutParams(-1, designToPx(100)));
        addView(ViewFactory.createTextView(context, message, 0xFF666666, designToPx(28)), new LayoutParams(-1, -2));
        okButton = ViewFactory.textButton(context, designToPx(44), UiStrings.gotItText, designToPx(30));
        addView(okButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        okButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == okButton) {
            loginView.cancelLogin();
        }
    }
}
