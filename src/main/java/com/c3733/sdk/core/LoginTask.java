package com.c3733.sdk.core;

import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.listener.OnLoginListener;

/**
 * Prepares the activity via prepareLoginActivity, then opens the login dialog. The dialog reports
 * its result to the given listener.
 */
final class LoginTask implements Runnable {
    private OnLoginListener listener;

    private CoreApi api;

    LoginTask(CoreApi c, OnLoginListener onLoginListener) {
        this.api = c;
        listener = onLoginListener;
    }

    @Override
    public final void run() {
        CoreApi.prepareLoginActivity(api,
                api.activity);
        LoginView loginView = new LoginView(api.activity);
        loginView.setLoginListener(listener).showDialog();
    }
}
