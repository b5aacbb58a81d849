/*
 * Caches the four text views of one plan row so getView can reuse them from the row's tag.
 */
package com.c3733.sdk.core.ui.adapter;

import android.widget.TextView;

public final class PlanItemHolder {

    TextView nameView;
    TextView applyButton;
    TextView editButton;
    TextView deleteButton;

    public PlanItemHolder() {
    }
}
