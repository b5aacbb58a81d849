/*
 * Chooses the first panel's content from CloudMessageManager's user: with one, it shows the name
 * and a one-tap button that sends a token login with that user's id and once-token; without one,
 * it hides both and leaves only the button to the account form. The user is read once in
 * initWidgets, so a box user that appears later is not picked up by this view.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.message.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The first panel where the game box (or its cloud message app) is on the device: one tap logs in
 * as the box's verified user with the box's once-token; "other methods" opens the account form.
 * Without a box user only the form is offered.
 */
public final class RealNameView extends ScaledLinearLayout {

    private LoginView loginView;
    private UserInfo boxUser;
    private TextView nameView;
    private Button boxButton;
    private Button otherButton;

    public RealNameView(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        addView(PanelViews.titleBar(context, UiStrings.quickLoginText, null), new LayoutParams(-1, designToPx(100)));
        nameView = ViewFactory.createTextView(context, "", 0xFF333333, designToPx(30));
        addView(nameView, new LayoutParams(-1, designToPx(100)));
        boxButton = ViewFactory.textButton(context, designToPx(44), UiStrings.oneTapLoginText, designToPx(30));
        addView(boxButton, PanelViews.buttonParams());
        otherButton = ViewFactory.button(context, designToPx(44), UiStrings.otherMethodsText, designToPx(30));
        addView(otherButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
        boxUser = CloudMessageManager.getInstance().getUserInfo();
        // Hiding the one-tap button here is what keeps onClick from reaching boxUser while it is
        // null.
        if (boxUser == null) {
            nameView.setVisibility(View.GONE);
            boxButton.setVisibility(View.GONE);
        } else {
            nameView.setText(boxUser.getUserName());
        }
    }

    @Override
    protected final void initData() {
        boxButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == boxButton) {
            // The loading dialog is shown first; the callback is typed TYPE_TOKEN with empty name
            // and password and remember set to true.
            LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.loggingInText);
            ApiClient.tokenLogin(boxUser.getUserId(), boxUser.getOnceToken(), new LoginReplyCallback(loginView, LoginReplyCallback.TYPE_TOKEN, "", "", true));
        } else if (view == otherButton) {
            loginView.showLoginPanel();
        }
    }
}
