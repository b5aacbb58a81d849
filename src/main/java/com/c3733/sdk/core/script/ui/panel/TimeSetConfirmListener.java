package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.script.ui.action.ActionTracker;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;

/**
 * Sends action 10, tracks and notifies, then adds the long-press target through validate.
 */
final class TimeSetConfirmListener implements View.OnClickListener {
    TimeSetConfirmListener(TimeSetPage page) {
        this.page = page;
    }
    private TimeSetPage page;

    @Override
    public final void onClick(View v) {
        BackgroundFactory factory = new BackgroundFactory();
        page.onItemAction(10, factory);
        ActionTracker.track();
        page.notifyListener();
        page.validate();
    }
}
