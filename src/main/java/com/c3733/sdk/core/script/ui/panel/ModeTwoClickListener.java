package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

import com.c3733.sdk.core.script.ui.action.ActionTracker;
import com.c3733.sdk.core.model2.TargetBean;

/**
 * Click handler that adds a type 2 target clicked once, then notifies the menu listener.
 */
final class ModeTwoClickListener implements View.OnClickListener {
    ModeTwoClickListener(final PointPanelMenu menu) {
        this.menu = menu;
    }
    private PointPanelMenu menu;

    @Override
    public final void onClick(View v) {
        ActionTracker.track();
        TargetBean bean = new TargetBean();
        // Type 1 is built by TimeSetPage, which also sets a press time.
        bean.setClickType(2);
        bean.setClickTimes(1);
        menu.onTargetAdded(bean);
        menu.notifyListener();
    }
}
