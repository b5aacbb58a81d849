package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

final class TimeSetCancelListener implements View.OnClickListener {
    TimeSetCancelListener(TimeSetPage page) {
        this.page = page;
    }
    private TimeSetPage page;

    @Override
    public final void onClick(View v) {
        // Also ends in validate, so this button adds the same long-press target.
        page.notifyListener();
        page.validate();
    }
}
