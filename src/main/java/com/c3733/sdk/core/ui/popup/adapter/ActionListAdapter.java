/*
 * Turns a list of NewsItem entries into RebateItemView rows, or into one empty-state row when the
 * list is null or empty. Each bound row gets a new ItemClickHandler holding the item and its
 * position. Through the package-visible context, listener and items fields, that handler reaches
 * back into this adapter.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.NewsItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.order.RebateItemView;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

public final class ActionListAdapter extends BaseAdapter {

    /**
     * Package-visible so that ItemClickHandler and ActionCallback can read these fields.
     */
    final Context context;
    final FloatTripleTabView listener;
    final List items;

    /**
     * Written by getCount and read by getView, so getView relies on getCount having run for the
     * current list.
     */
    private boolean emptyState;

    public ActionListAdapter(Context context, FloatTripleTabView listener, List items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null or empty list still yields 1, so a single empty-state row shows: 0 items gives 1,
        // and 5 items gives 5.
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
            // This branch builds a new empty view on every call and never reuses convertView.
            EmptyStateView emptyView = new EmptyStateView(context);
            emptyView.setMessage(UiStrings.noRebateActivityText);
            rootView = emptyView;
        } else {
            RebateItemView itemView;
            if (convertView != null && convertView instanceof RebateItemView) {
                itemView = (RebateItemView) convertView;
            } else {
                itemView = new RebateItemView(context);
            }
            rootView = itemView;

            NewsItem item = (NewsItem) items.get(position);
            itemView.bind(item);

            // Each bind attaches a new handler, so a recycled row never keeps the previous item's
            // handler.
            ItemClickHandler clickHandler = new ItemClickHandler(this, item, position);
            itemView.setListener(clickHandler);
        }
        return rootView;
    }

}
