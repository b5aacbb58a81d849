/*
 * This is the receiver a LoginView registers for the close-login action; when the action matches,
 * it asks the view to close its dialog.
 */
package com.c3733.sdk.core.ui.login2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginCloseReceiver extends BroadcastReceiver {

    private LoginView loginView;

    LoginCloseReceiver(LoginView view) {
        this.loginView = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant goes first, so an intent with a null action does not match and causes no
        // exception.
        if ("action.3733sdk.close_login".equals(intent.getAction())) {
            loginView.dismissDialog();
        }
    }
}
