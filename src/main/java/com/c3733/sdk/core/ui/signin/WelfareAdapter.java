/*
 * Supplies the welfare goods list: each GameItem becomes a WelfareItemView row, and a null or
 * empty list becomes a single EmptyStateView row.
 */
package com.c3733.sdk.core.ui.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.util.GameItem;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

/**
 * 商品列表
 */
public final class WelfareAdapter extends BaseAdapter {

    private final Context context;
    private final List items;
    private boolean empty;

    public WelfareAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // Reporting one row for an empty list lets the placeholder appear. getView reads the flag
        // set here, so getCount must run first for the current list.
        if (items == null || items.isEmpty()) {
            empty = true;
            return 1;
        }
        empty = false;
        return items.size();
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
        if (empty) {
            EmptyStateView emptyStateView = new EmptyStateView(context);
            return emptyStateView;
        }
        WelfareItemView v;
        // instanceof already returns false for null. A recycled WelfareItemView is rebound, while
        // a placeholder or any other view is replaced.
        if (convertView != null && convertView instanceof WelfareItemView) {
            v = (WelfareItemView) convertView;
        } else {
            v = new WelfareItemView(context, this);
        }
        if (position > 0) {
            items.get(position - 1);
        }
        GameItem item = (GameItem) items.get(position);
        v.bindItem(item);
        return v;
    }
}
