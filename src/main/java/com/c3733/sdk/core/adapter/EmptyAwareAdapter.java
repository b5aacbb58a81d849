/*
 * Adapter for the account picker list that shows a single message row when there are no accounts.
 * getCount sets the empty flag, and getView reads it, so getView relies on getCount having run for
 * the current data. Account rows are PickerItemView instances wired to the picker listener and
 * bound to each Account.
 */
package com.c3733.sdk.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.picker.PickerItemView;
import com.c3733.sdk.core.ui.login2.picker.PickerListener;
import com.c3733.sdk.core.util.ScreenUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class EmptyAwareAdapter extends BaseAdapter {

    private boolean empty;
    private Context context;
    private PickerListener callback;
    private List items;

    public EmptyAwareAdapter(Context context, PickerListener callback, List items) {
        this.context = context;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null or empty list still yields one row, the empty message. For example, zero accounts
        // gives a count of 1.
        empty = items == null || items.isEmpty();
        return empty ? 1 : items.size();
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
        if (empty) {
            // The empty row is built fresh every time rather than taken from convertView, and
            // gravity 17 is Gravity.CENTER.
            TextView emptyView = new TextView(context);
            emptyView.setGravity(17);
            emptyView.setText(UiStrings.emptyAccountText);
            emptyView.setTextColor(0xFF767575);
            // Its height is 90 design units, converted to pixels by ScreenUtils.
            emptyView.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.designToPx(90)));
            view = emptyView;
        } else {
            PickerItemView itemView;
            if (convertView == null) {
                itemView = new PickerItemView(callback, context);
                view = itemView;
            } else {
                itemView = (PickerItemView) convertView;
                view = itemView;
            }
            itemView.bind((Account) items.get(position));
            // The divider is hidden only under the last account. With three accounts, positions 0
            // and 1 show it and position 2 does not.
            itemView.setDividerVisible(position != items.size() -1 );
        }
        return view;
    }

}
