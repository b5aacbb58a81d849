package com.c3733.sdk.core.script.ui.panel;

import com.c3733.sdk.core.f.a.listener.ItemChangeCallback;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;

/**
 * Adapter operations map to panel actions: 1 when added, 10 when removed, and finish notifies the
 * listener.
 */
final class PlanListAdapterListener implements ItemChangeCallback {
    PlanListAdapterListener(final PlanListPage page) {
        this.page = page;
    }
    private PlanListPage page;

    @Override
    public final void onItemAdded(BackgroundFactory factory) {
        page.onItemAction(1, factory);
    }

    @Override
    public final void onItemRemoved(BackgroundFactory factory) {
        page.onItemAction(10, factory);
    }

    @Override
    public final void onFinish() {
        page.notifyListener();
    }
}
