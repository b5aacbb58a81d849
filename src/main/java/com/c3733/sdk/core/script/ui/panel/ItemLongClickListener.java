/*
 * Closes the saved-plans page on a click, through the page's notifyListener, which passes it to
 * closePage.
 */
package com.c3733.sdk.core.script.ui.panel;

import android.view.View;

/**
 * The close icon of the saved-plans dialog.
 */
final class ItemLongClickListener implements View.OnClickListener {
    ItemLongClickListener(PlanListPage page) {
        this.page = page;
    }
    private PlanListPage page;

    @Override
    public final void onClick(View v) {
        page.notifyListener();
    }
}
