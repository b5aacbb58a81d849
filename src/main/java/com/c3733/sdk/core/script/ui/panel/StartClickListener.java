package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;

final class StartClickListener implements View.OnClickListener {
    StartClickListener(PointPanelMenu menu) {
        this.menu = menu;
    }
    private PointPanelMenu menu;

    @Override
    public final void onClick(View v) {
        // Action 2 is sent with a fresh, empty factory before the listener is notified.
        menu.onItemAction(2, new BackgroundFactory());
        menu.notifyListener();
    }
}
