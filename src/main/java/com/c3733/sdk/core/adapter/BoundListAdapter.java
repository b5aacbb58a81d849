/*
 * Lists UserAccount records in a ListView, each drawn by a LoginStatusView that reports back to
 * the RecordListener given to the constructor. The adapter owns its own ArrayList: setItems copies
 * the caller's entries into it and triggers a redraw, and getView binds each row to its account
 * and that account's login flag.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.ui.login2.RecordListener;
import com.c3733.sdk.core.widget.LoginStatusView;

import java.util.ArrayList;
import java.util.List;

public final class BoundListAdapter extends BaseAdapter {

    private Context context;
    private List<UserAccount> items;
    private RecordListener host;

    public BoundListAdapter(Context context, RecordListener host) {
        this.context = context;
        // Starts empty, so getCount returns 0 until setItems is called; this list object is kept
        // for the adapter's whole life and only its contents change.
        this.items = new ArrayList<>();
        this.host = host;
    }

    public final void setItems(List<UserAccount> items) {
        // An empty list leaves the current rows unchanged and sends no change notice.
        if (!items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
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
        LoginStatusView result;
        if (convertView == null) {
            result = new LoginStatusView(context, host);
        }
        else {
            result = (LoginStatusView) convertView;
        }
        // Every view, new or recycled, is rebound here, so whatever a recycled row showed before
        // is replaced by this position's account.
        result.bind(items.get(position), items.get(position).isLogin);

        return result;
    }
}
