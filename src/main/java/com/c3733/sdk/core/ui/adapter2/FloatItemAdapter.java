/*
 * Supplies one RecommendItemView per ToolItem to an AbsListView such as a grid, reusing recycled
 * cards where it can. getView binds each card to its item and the panel on every call, so a reused
 * card shows the tool at its new position.
 */
package com.c3733.sdk.core.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.ToolItem;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.item.RecommendItemView;

import java.util.List;

/**
 * Grid of tool cards (RecommendItemView). A tap on a card acts through the panel and, for the
 * speed tools, the Mine tab page; host is null where the grid is not on that page.
 */
public final class FloatItemAdapter extends BaseAdapter {

    private final Context context;
    private final FloatPanel panel;
    private final FloatContainer host;
    /**
     * May be null; getCount then reports zero, so the list draws nothing.
     */
    private final List items;

    public FloatItemAdapter(Context context, FloatPanel panel, FloatContainer host, List<ToolItem> items) {
        this.context = context;
        this.panel = panel;
        this.host = host;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecommendItemView card;
        // A recycled view of any other type is ignored and a new card is made. A reused card keeps
        // the host it was created with, which is this adapter's host.
        if (convertView instanceof RecommendItemView) {
            card = (RecommendItemView) convertView;
        } else {
            card = new RecommendItemView(context, host);
            card.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        card.bind((ToolItem) items.get(position), panel);
        return card;
    }
}
