package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.script.ui.action.ActionTracker;
import com.c3733.sdk.core.model2.TargetBean;

/**
 * Click handler that adds a type 0 target clicked twice, then notifies the menu listener.
 */
final class ModeOneClickListener implements View.OnClickListener {
    ModeOneClickListener(PointPanelMenu menu) {
        this.menu = menu;
    }
    private PointPanelMenu menu;

    @Override
    public final void onClick(View v) {
        ActionTracker.track();
        TargetBean bean = new TargetBean();
        bean.setClickType(0);
        // Two click times here; ModeTwoClickListener uses one.
        bean.setClickTimes(2);
        menu.onTargetAdded(bean);
        menu.notifyListener();
    }
}
