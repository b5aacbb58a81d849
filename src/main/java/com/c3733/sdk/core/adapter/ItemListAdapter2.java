/*
 * Feeds a list of ScreenUtils entries into ImageTextView cells that forward clicks to a Callback,
 * or shows a single EmptyStateView carrying the no-data message when the list is null or empty.
 * getCount records which case applies in the empty flag, and getView reads that flag afterwards to
 * pick its branch.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.adapter.item.ImageTextView;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

public final class ItemListAdapter2 extends BaseAdapter {

    private final Context context;
    private final Callback callback;
    private final List items;

    /**
     * Set on every getCount call; getView trusts it, so both must see the same list contents.
     */
    private boolean empty;

    public ItemListAdapter2(Context context, List<ScreenUtils> items, Callback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            empty = true;
            // A count of 1 keeps one row available for the placeholder.
            return 1;
        }
        else {
            empty = false;
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (empty) {
            // The placeholder is built fresh on each call and never taken from convertView.
            view = new EmptyStateView(context);
            ((EmptyStateView) view).setMessage(UiStrings.noDataText);
        }
        else {
            ImageTextView content;
            // The instanceof test also rejects a recycled EmptyStateView, so a placeholder is
            // never cast to ImageTextView.
            if (!(convertView instanceof ImageTextView)) {
                content = new ImageTextView(context);
                // Full width with content height; set only when the cell is created, since
                // recycled cells keep theirs.
                content.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                view = content;
            }
            else {
                content = (ImageTextView) convertView;
                view = content;
            }
            content.bind((ScreenUtils) items.get(position), callback);
        }

        return view;
    }
}
