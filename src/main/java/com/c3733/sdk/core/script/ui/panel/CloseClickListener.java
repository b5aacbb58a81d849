package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

/**
 * Closing only notifies the menu listener; no target or action is added.
 */
final class CloseClickListener implements View.OnClickListener {
    CloseClickListener(PointPanelMenu menu) {
        this.menu = menu;
    }
    private PointPanelMenu menu;

    @Override
    public final void onClick(View v) {
        final PointPanelMenu menu = this.menu;
        menu.notifyListener();
    }
}
