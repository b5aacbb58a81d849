package com.c3733.sdk.core.script.ui.panel;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.script.ui.action.ActionTracker;

/**
 * Bound to the exit button; closes without validating or saving.
 */
final class LoopPlanSaveListener implements View.OnClickListener {
    LoopPlanSaveListener(LoopPlanPage page) {
        this.page = page;
    }
    private LoopPlanPage page;

    @Override
    public final void onClick(View v) {
        // A named plan re-shows the menu and is tracked before closing.
        if (page.plan != null && !TextUtils.isEmpty(page.plan.name)) {
            AppConfig.getInstance().setMenuShown(true);
            ActionTracker.track();
        }
        page.notifyListener();
    }
}
