/*
 * Forwards a click on a target row's delete icon to the adapter's ActionInfoCallback, passing the
 * row's PointItemView and reading the callback at click time.
 */
package com.c3733.sdk.core.ui.adapter;

import android.view.View;

import com.c3733.sdk.core.script.ui.PointItemView;

final class TargetClickListener implements View.OnClickListener {

    private TargetAdapter adapter;
    private int position;
    private PointItemView item;

    TargetClickListener(TargetAdapter adapter, int position, PointItemView item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.handleActionInfo(item);
        }
    }
}
