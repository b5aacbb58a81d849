/*
 * Renders entries as RecordDetailView rows that share one RecordListView listener and one view
 * type, falling back to a bare EmptyStateView when there is nothing to show. getCount sets the
 * empty flag that getView reads, and the type given to the constructor is applied to every row it
 * creates.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.ui.pay.view.RecordDetailView;
import com.c3733.sdk.core.ui.pay.view.RecordListView;
import com.c3733.sdk.core.widget.EmptyStateView;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.List;

public final class MixedListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Passed to setType only when a row is first created; recycled rows were built by this adapter
     * with the same value.
     */
    private int viewType;
    private List<ViewFactory> items;
    private RecordListView listener;

    private boolean empty;

    public MixedListAdapter(Context context, int viewType, List<ViewFactory> items, RecordListView listener) {
        this.context = context;
        this.viewType = viewType;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if ((items == null || items.isEmpty())) {
            empty = true;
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
        if (empty) {
            // Returned without binding or recycling, and no message is set on it here.
            return new EmptyStateView(context);
        }

        RecordDetailView record;
        // A recycled placeholder fails the instanceof test, so a new row is built in its place.
        if (convertView == null || !(convertView instanceof RecordDetailView)) {
            record = new RecordDetailView(context, listener);
            record.setType(viewType);
        }
        else {
            record = (RecordDetailView) convertView;
        }
        record.setOrder(items.get(position));

        return record;
    }
}
