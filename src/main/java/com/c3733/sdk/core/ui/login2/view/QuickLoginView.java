package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.message.model.UserInfo;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * "Logging in as X": after a short pause the saved account (or the game box's user) logs in without
 * typing, the way it logged in last (SDKConfig's login type): name and password, the phone's user
 * name and auth token, or the auth token. "Switch account" stops it and opens an empty form. A
 * refusal steps back and shows the server's message.
 */
public final class QuickLoginView extends ScaledLinearLayout {

    /** The pause in which the player can still switch account, in ms. */
    private static final long LOGIN_DELAY = 2000;

    private LoginView loginView;
    private TextView nameView;
    private Button switchButton;
    private Account account;
    private UserInfo userInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            login();
        }
    };

    public QuickLoginView(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        addView(PanelViews.titleBar(context, UiStrings.quickLoginText, null), new LayoutParams(-1, designToPx(100)));
        nameView = ViewFactory.createTextView(context, "", 0xFF333333, designToPx(30));
        addView(nameView, new LayoutParams(-1, designToPx(120)));
        switchButton = ViewFactory.button(context, designToPx(44), UiStrings.switchAccountText, designToPx(30));
        addView(switchButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        switchButton.setOnClickListener(this);
    }

    /**
     * The account LoginView.getSavedAccount rebuilt from the last login.
     */
    public final void setAccount(Account account) {
        this.account = account;
        nameView.setText(UiStrings.autoLoggingInText + "  " + account.name);
        handler.postDelayed(loginTask, LOGIN_DELAY);
    }

    /**
     * The game box's user, who logs in with the box's once-token.
     */
    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        nameView.setText(UiStrings.autoLoggingInText + "  " + userInfo.getUserName());
        handler.postDelayed(loginTask, LOGIN_DELAY);
    }

    private void login() {
        if (userInfo != null) {
            ApiClient.tokenLogin(userInfo.getUserId(), userInfo.getOnceToken(), new QuickReply(LoginReplyCallback.TYPE_TOKEN, "", ""));
            return;
        }
        switch (SDKConfig.getLoginType()) {
            case LoginReplyCallback.TYPE_ACCOUNT:
                ApiClient.login(account.name, account.pwd, new QuickReply(LoginReplyCallback.TYPE_ACCOUNT, account.name, account.pwd));
                break;
            case LoginReplyCallback.TYPE_PHONE:
                // getSavedAccount keeps the area code, user name and auth token in lastIp,
                // lastDevice and lastGame.
                ApiClient.tokenLogin(account.lastDevice, account.lastGame,
                        new QuickReply(LoginReplyCallback.TYPE_PHONE, account.name, "").setAreaCode(account.lastIp));
                break;
            case LoginReplyCallback.TYPE_TOKEN:
                ApiClient.tokenLogin(account.name, SDKConfig.getAuthToken(), new QuickReply(LoginReplyCallback.TYPE_TOKEN, account.name, ""));
                break;
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        handler.removeCallbacks(loginTask);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View view) {
        if (view == switchButton) {
            handler.removeCallbacks(loginTask);
            loginView.cancelLogin();
            loginView.resetLoginPanel();
        }
    }

    /**
     * A refused quick login leaves this panel for the one underneath, with the server's message.
     */
    private final class QuickReply extends LoginReplyCallback {

        QuickReply(int loginType, String name, String pwd) {
            super(QuickLoginView.this.loginView, loginType, name, pwd, true);
        }

        @Override
        protected final void onRefused(String msg) {
            loginView.cancelLogin();
            loginView.showMessage(msg);
        }
    }
}
