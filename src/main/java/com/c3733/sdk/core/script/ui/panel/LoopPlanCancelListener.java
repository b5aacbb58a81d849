package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

/**
 * Bound to the save button; all saving goes through validate.
 */
final class LoopPlanCancelListener implements View.OnClickListener {
    LoopPlanCancelListener(LoopPlanPage page) {
        this.page = page;
    }
    private LoopPlanPage page;

    @Override
    public final void onClick(final View v) {
        final LoopPlanPage page = this.page;
        page.validate();
    }
}
