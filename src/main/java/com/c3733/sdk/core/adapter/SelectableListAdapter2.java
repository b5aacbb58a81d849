/*
 * Shows UserAccount records as UserAccountView rows that report to a RecordListener. The adapter
 * holds its own list: setItems copies the given accounts into it and notifies the ListView, and
 * getView rebinds each row, new or recycled, to the account at its position.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.ui.login2.RecordListener;
import com.c3733.sdk.core.widget.UserAccountView;

import java.util.ArrayList;
import java.util.List;

public final class SelectableListAdapter2 extends BaseAdapter {

    private Context context;
    private List<UserAccount> items;
    private RecordListener host;

    public SelectableListAdapter2(Context context, RecordListener host) {
        this.context = context;
        this.host = host;
        this.items = new ArrayList<>();
    }

    public final void setItems(List<UserAccount> items) {
        // A null argument is ignored, while an empty list clears every row and still sends the
        // change notice.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Stays 0 until setItems is first given a non-empty list.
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
        UserAccountView result;
        if (convertView == null) {
            result = new UserAccountView(context, host);
        }
        else {
            result = (UserAccountView) convertView;
        }
        result.bind(items.get(position));

        return result;
    }
}
