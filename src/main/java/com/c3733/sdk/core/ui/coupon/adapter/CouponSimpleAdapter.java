/*
 * Lists CouponRecord entries as recycled CouponItemView2 rows, or shows one empty-state row with
 * the usage-detail message when the list is null or empty. As in CouponAdapter, getView relies on
 * the empty flag set by the preceding getCount call. Rows carry no click handling.
 */
package com.c3733.sdk.core.ui.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.coupon.card.CouponItemView2;
import com.c3733.sdk.core.util.CouponRecord;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

/**
 * 优惠券简单的适配器
 */

public final class CouponSimpleAdapter extends BaseAdapter {

    private final Context context;
    private final List items;
    private boolean empty;

    public CouponSimpleAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            empty = true;
            // A single placeholder row rather than zero rows, so the empty message is visible.
            return 1;
        }
        empty = false;
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (empty) {
            EmptyStateView emptyStateView = new EmptyStateView(context);
            emptyStateView.setMessage(UiStrings.noUsageDetailText);
            view = emptyStateView;
        } else {
            CouponItemView2 itemView;
            // instanceof is false for null, so a missing convertView or a recycled empty-state
            // view leads to a new row.
            if (convertView instanceof CouponItemView2) {
                itemView = (CouponItemView2) convertView;
            } else {
                itemView = new CouponItemView2(context);
                itemView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }
            // Unchecked cast: every list element must be a CouponRecord, or this throws
            // ClassCastException.
            itemView.bind((CouponRecord) items.get(position));
            view = itemView;
        }
        return view;
    }

}
