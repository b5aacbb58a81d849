package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.script.ui.action.ActionTracker;

final class PlanListAddListener implements View.OnClickListener {
    PlanListAddListener(final PlanListPage page) {
        this.page = page;
    }
    private PlanListPage page;

    @Override
    public final void onClick(View v) {
        // The add request goes to the handler only when one is set; tracking happens either way.
        if (page.handler != null) {
            page.handler.onAddPlanClicked();
        }
        ActionTracker.track();
    }
}
