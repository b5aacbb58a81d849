package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;

final class CountdownConfirmListener implements View.OnClickListener {
    CountdownConfirmListener(CountdownPage page) {
        this.page = page;
    }
    private CountdownPage page;
    @Override
    public final void onClick(View v) {
        final CountdownPage page = this.page;
        // The listener is notified before the run is started through AppConfig.
        page.notifyListener();
        AppConfig.getInstance().start();
    }
}
