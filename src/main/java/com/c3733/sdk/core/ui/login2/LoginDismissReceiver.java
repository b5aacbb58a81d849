/*
 * This is the receiver a LoginPanel registers for the close-login action; it relies on the
 * registration filter and does not check the action itself.
 */
package com.c3733.sdk.core.ui.login2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginDismissReceiver extends BroadcastReceiver {

    private LoginPanel panel;

    LoginDismissReceiver(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        panel.dismissDialog();
    }
}
