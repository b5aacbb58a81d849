/*
 * Turns MessageBean entries into TagItemView rows, or into one empty-state row when the list is
 * null or empty. setItems swaps the list and tells the list view to rebuild its rows. Each row
 * gets a TagClickListener that reads the listener field at click time, so setListener takes effect
 * even for rows that are already bound.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.MessageBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.order.OrderItemView;
import com.c3733.sdk.core.ui.order.TagItemView;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

public final class TagListAdapter extends BaseAdapter {

    /**
     * Package-visible so that TagClickListener can reach the context and listener when a click
     * happens.
     */
    Context context;

    private List items;
    /**
     * Set in getCount and read in getView, so rows follow the mode of the latest count.
     */
    private boolean emptyState;
    ItemSelectListener listener;

    public TagListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public final void setItems(List items) {
        this.items = items;
        // The notification makes the list call getCount again, which recomputes emptyState for the
        // new list.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null or empty list gives 1 for the empty-state row, and 2 messages give 2.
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
            TagItemView itemView;
            if (convertView != null && convertView instanceof OrderItemView) {
                itemView = (TagItemView) convertView;
            } else {
                itemView = new TagItemView(context);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            rootView = itemView;

            MessageBean item = (MessageBean) items.get(position);
            itemView.bind(item);
            // Each bind attaches a new listener that holds only the adapter; the message itself is
            // read from the view's tag at click time.
            itemView.setOnClickListener(new TagClickListener(this));
        }
        return rootView;
    }

}
