/*
 * Does the same cleanup for a LoginPanel: it unregisters the panel's receiver and nulls the field,
 * so the next attach creates a new one.
 */
package com.c3733.sdk.core.ui.login2;

import com.c3733.sdk.utils.LightBroadcastManager;

final class DismissTask implements Runnable {

    private LoginPanel panel;

    DismissTask(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.closeReceiver != null) {
            LightBroadcastManager.getInstance().unregisterReceiver(panel.closeReceiver);
            panel.closeReceiver = null;
        }
    }
}
