/*
 * Dismisses this panel's dialog when FloatPanel.broadcastClose sends the "c_f_c" local broadcast.
 * It does nothing if the panel has never been shown.
 */
package com.c3733.sdk.core.ui.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PanelCloseReceiver extends BroadcastReceiver {
    private FloatPanel panel;
    PanelCloseReceiver(FloatPanel panel) {
        super();
        this.panel = panel;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (panel.dialog != null) {
            panel.dialog.dismiss();
        }
    }
}
