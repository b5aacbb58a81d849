/*
 * Turns FeedbackItemBean entries into SimpleItemView rows, or into one empty-state row when the
 * list is null or empty. getCount records the mode in emptyState for getView to read. Each row
 * comes from convertView or is newly created, and is then bound to the item at its position.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.FeedbackItemBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.order.OrderItemView;
import com.c3733.sdk.core.ui.order.SimpleItemView;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

public final class SimpleListAdapter extends BaseAdapter {

    private Context context;
    private List items;

    /**
     * Written by getCount and read by getView, which therefore depends on getCount having run for
     * the current list.
     */
    private boolean emptyState;

    public SimpleListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // At least one row is always reported: a null or empty list gives 1 for the empty-state
        // row, and 4 items give 4.
        int count = 1;
        if (items == null || items.isEmpty()) {
            emptyState = true;
        } else {
            emptyState = false;
            count = items.size();
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup rootView;
        if (emptyState) {
            EmptyStateView emptyView = new EmptyStateView(context);
            // The empty-state row is rebuilt on every call and never taken from convertView.
            emptyView.setMessage(UiStrings.noRecordText);
            rootView = emptyView;
        } else {
            SimpleItemView itemView;
            if (convertView != null && convertView instanceof OrderItemView) {
                itemView = (SimpleItemView) convertView;
            } else {
                // A newly created row gets list-row layout params once, with full width and height
                // fitted to its content.
                itemView = new SimpleItemView(context);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            rootView = itemView;

            FeedbackItemBean item = (FeedbackItemBean) items.get(position);
            // Bound on every call, so the row shows the item at this position.
            itemView.bind(item);
        }
        return rootView;
    }

}
