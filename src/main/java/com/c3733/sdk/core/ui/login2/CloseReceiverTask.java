/*
 * Unregisters a LoginView's close-login receiver from LightBroadcastManager and nulls the field,
 * so running the task again does nothing.
 */
package com.c3733.sdk.core.ui.login2;

import com.c3733.sdk.utils.LightBroadcastManager;

final class CloseReceiverTask implements Runnable {

    private LoginView loginView;

    CloseReceiverTask(LoginView view) {
        this.loginView = view;
    }

    @Override
    public final void run() {
        // The null check keeps a second run from unregistering twice.
        if (loginView.closeReceiver != null) {
            LightBroadcastManager.getInstance().unregisterReceiver(loginView.closeReceiver);
            loginView.closeReceiver = null;
        }
    }
}
