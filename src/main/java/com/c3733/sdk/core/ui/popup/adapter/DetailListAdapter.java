/*
 * Turns a list of DetailItem entries into OrderItemView rows, or into a single empty-state row
 * when the list is null or empty. getCount chooses the mode and records it in emptyState, which
 * getView then reads. Each row is bound with its item and the BiCallback shared from construction.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.order.OrderItemView;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

public final class DetailListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private final BiCallback callback;

    /**
     * Set in getCount and read in getView, so a row is built in the mode of the most recent count.
     */
    private boolean emptyState;

    public DetailListAdapter(Context context, List items, BiCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final int getCount() {
        // The count is never 0: an empty or null list gives 1 for the empty-state row, and 3 items
        // give 3.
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
            emptyView.setMessage(UiStrings.noRecordText);
            rootView = emptyView;
        } else {
            OrderItemView itemView;
            // Only a recycled OrderItemView is reused; the empty-state view or any other type
            // leads to a new row.
            if (convertView != null && convertView instanceof OrderItemView) {
                itemView = (OrderItemView) convertView;
            } else {
                itemView = new OrderItemView(context);
                // List rows need AbsListView.LayoutParams; they are set only at creation, since a
                // recycled row keeps its own.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            rootView = itemView;

            DetailItem item = (DetailItem) items.get(position);
            // Binding runs for both new and recycled rows, so the row always shows this position's
            // item.
            itemView.bind(item, callback);
        }
        return rootView;
    }

}
