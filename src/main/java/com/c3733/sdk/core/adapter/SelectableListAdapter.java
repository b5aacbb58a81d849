/*
 * Adapter for a list of MenuItem banners that falls back to a single EmptyStateView row when the
 * list is null or empty. getCount sets emptyState and getView reads it, so the count must be taken
 * before views are requested. Each banner row gets a new ItemClickListener bound to its item.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.adapter.item.BannerView;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

public final class SelectableListAdapter extends BaseAdapter {

    private boolean emptyState;
    private final Context context;
    private final List items;

    public SelectableListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    static void onItemClicked(SelectableListAdapter adapter, MenuItem item, int type) {
    }

    @Override
    public final int getCount() {
        if (items == null || items.isEmpty()) {
            // A null or empty list counts as one row, so the empty message still appears.
            emptyState = true;
            return 1;
        } else {
            emptyState = false;
        }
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
        View view;
        if (emptyState) {
            EmptyStateView empty = new EmptyStateView(context);
            empty.setMessage(UiStrings.noContentText);
            view = empty;
        } else {
            BannerView wrapper;
            // The instanceof test also turns away a recycled EmptyStateView, which cannot be cast
            // to BannerView.
            if (!(convertView instanceof BannerView)) {
                // 没有视图可复用，需要新建
                wrapper = new BannerView(context);
                wrapper.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            } else wrapper = (BannerView) convertView;
            // 绑定数据
            MenuItem item = (MenuItem) items.get(position);
            wrapper.bind(item);
            // The listener is replaced on every bind, so a recycled row never reports the item it
            // showed before.
            wrapper.setOnClickListener(new ItemClickListener(this, item));
            view = wrapper;
        }
        return view;
    }
}
