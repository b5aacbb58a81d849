/*
 * On click, reports the bound plan as selected, with a true flag, to the adapter's selection
 * callback. It then tells the operation callback to finish and calls ActionTracker.track(). Either
 * callback is skipped when unset.
 */
package com.c3733.sdk.core.ui.adapter;

import android.view.View;

import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.script.ui.action.ActionTracker;

final class PlanApplyClickListener implements View.OnClickListener {

    private PlanAdapter adapter;
    private PlanBean item;

    PlanApplyClickListener(PlanAdapter adapter, PlanBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onPlanUpdated(item, true);
        }
        if (adapter.operationListener != null) {
            adapter.operationListener.onFinish();
        }
        ActionTracker.track();
    }
}
