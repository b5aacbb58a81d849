/*
 * Handles the delete button: logs the click and builds a BackgroundFactory event holding a
 * confirmation prompt and the plan. It passes the event to the adapter's operation callback
 * through onItemAdded, then calls ActionTracker.track().
 */
package com.c3733.sdk.core.ui.adapter;

import android.view.View;

import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.script.ui.action.ActionTracker;

final class PlanDeleteClickListener implements View.OnClickListener {

    private PlanAdapter adapter;
    private PlanBean item;

    PlanDeleteClickListener(PlanAdapter adapter, PlanBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        TargetItemHolder.log("====点击删除方案====");
        BackgroundFactory event = new BackgroundFactory();
        if (item != null) {
            // The prompt quotes the plan name; a null item gets a generic prompt and a null plan
            // on the event.
            event.name = String.format("确认要删除\"%s\"的方案吗?", item.planName);
        } else {
            event.name = "确认删除脚本？";
        }
        event.plan = item;
        if (adapter.operationListener != null) {
            adapter.operationListener.onItemAdded(event);
        }
        ActionTracker.track();
    }
}
