package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

/**
 * Cancel handler: notifies the listener and submits nothing.
 */
final class ActionPageFirstListener implements View.OnClickListener {
    ActionPageFirstListener(ActionPage page) {
        this.page = page;
    }
    private ActionPage page;

    @Override
    public final void onClick(View v) {
        final ActionPage page = this.page;
        page.notifyListener();
    }
}
