/*
 * Click listener for a SelectableListAdapter row that forwards the row's MenuItem, with type 1, to
 * the adapter's static onItemClicked.
 */
package com.c3733.sdk.core.adapter;

import android.view.View;

import com.c3733.sdk.core.util.MenuItem;

final class ItemClickListener implements View.OnClickListener {

    private SelectableListAdapter adapter;
    private MenuItem item;

    ItemClickListener(SelectableListAdapter adapter, MenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SelectableListAdapter.onItemClicked(adapter, item, 1);
    }
}
