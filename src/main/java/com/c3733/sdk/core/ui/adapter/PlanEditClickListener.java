/*
 * Handles the edit button by wrapping the bound plan in a BackgroundFactory event with no name
 * set. It passes the event to the operation callback through onItemRemoved, then calls
 * ActionTracker.track(). Nothing is sent when the callback is unset.
 */
package com.c3733.sdk.core.ui.adapter;

import android.view.View;

import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.script.ui.action.ActionTracker;

final class PlanEditClickListener implements View.OnClickListener {

    private PlanAdapter adapter;
    private PlanBean item;

    PlanEditClickListener(PlanAdapter adapter, PlanBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BackgroundFactory event = new BackgroundFactory();
        event.plan = item;
        if (adapter.operationListener != null) {
            adapter.operationListener.onItemRemoved(event);
        }
        ActionTracker.track();
    }
}
