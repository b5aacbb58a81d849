package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

/**
 * Close only notifies the listener; unlike confirm it never starts a run.
 */
final class CountdownCloseListener implements View.OnClickListener {
    CountdownCloseListener(CountdownPage page) {
        this.page = page;
    }
    private CountdownPage page;

    @Override
    public final void onClick(View v) {
        CountdownPage page = this.page;
        page.notifyListener();
    }
}
