package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.script.ui2.ScriptSettingsView;

final class LoopPlanSendListener implements View.OnClickListener {
    LoopPlanSendListener(LoopPlanPage page) {
        this.page = page;
    }
    private LoopPlanPage page;

    @Override
    public final void onClick(View v) {
        BackgroundFactory factory = new BackgroundFactory();
        // The current time text and this page travel with action 11; the page is the callback
        // whose submit takes hour, minute and second.
        factory.name = ((ScriptSettingsView) page.view).getTimeText();
        factory.callback = page;
        page.onItemAction(11, factory);
    }
}
