package com.c3733.sdk.core.ui.floatview;

import android.content.DialogInterface;

/**
 * When the panel's dialog goes away, the detail page over the panel goes with it.
 */
final class DismissHandler implements DialogInterface.OnDismissListener {
    private FloatPanel panel;

    DismissHandler(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        panel.dismissDetail();
    }
}
