package com.c3733.sdk.core.script.ui.panel;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.listener.ItemChangeCallback;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.script.ui2.PlanPanelView;

/**
 * Countdown panel; item list changes are forwarded as panel actions, 1 when added and 10 when
 * removed.
 */
public final class CountdownPage extends BasePanel implements ItemChangeCallback {
    public CountdownPage(final PlanPanelView view) {
        super(view);
    }

    @Override
    public final void initView() {
        super.initView();
        // Running is cleared each time the view is set up; within these panels only
        // CountdownConfirmListener starts it again.
        AppConfig.getInstance().setRunning(false);
        ((PlanPanelView) view).getAddButton().setOnClickListener(new CountdownConfirmListener(this));
        ((PlanPanelView) view).getIconView().setOnClickListener(new CountdownCloseListener(this));
        ((PlanPanelView) view).getPlanList().setItemChangeCallback(this);
    }

    @Override
    public final void onItemAdded(BackgroundFactory factory) {
        final CountdownPage page = this;
        page.onItemAction(1, factory);
    }

    @Override
    public final void onItemRemoved(BackgroundFactory factory) {
        final CountdownPage page = this;
        page.onItemAction(10, factory);
    }

    @Override
    public final void onFinish() {
        final CountdownPage page = this;
        page.notifyListener();
    }

    /**
     * Stops the countdown view itself; the listener is not notified.
     */
    public final void stop() {
        final CountdownPage page = this;
        ((PlanPanelView) page.view).stop();
    }
}
