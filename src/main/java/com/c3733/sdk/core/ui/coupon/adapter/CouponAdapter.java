/*
 * Backs a list of coupons. Each CouponBean becomes a recycled CouponItemView bound with the
 * adapter's mode, and a null or empty list yields a single empty-state row instead. getCount must
 * run before getView, because it sets the empty flag that getView reads. Row clicks go through
 * CouponClickListener, which reads listener and mode from this adapter at click time.
 */
package com.c3733.sdk.core.ui.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.coupon.card.CouponItemView;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

/**
 * 优惠券适配器
 */

public final class CouponAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private BiCallback callback;
    private boolean empty;
    /**
     * Display mode passed to each row and to the click listener; the two-argument constructor sets
     * it to -1. It is package-private so CouponClickListener can read it.
     */
    int mode;
    CouponItemListener listener;

    public void setCallback(BiCallback callback) {
        this.callback = callback;
    }

    public void setListener(CouponItemListener listener) {
        this.listener = listener;
    }

    public CouponAdapter(Context context, List items) {
        this(context, items, -1);
    }

    public CouponAdapter(Context context, List items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            empty = true;
            // Returns 1, not 0, so the list shows one empty-state row. For example, a null list
            // gives a count of 1 and sets empty to true.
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
            emptyStateView.setMessage(UiStrings.noVoucherText);
            view = emptyStateView;
        } else {
            CouponItemView itemView;
            // A recycled empty-state view is not a CouponItemView, so a fresh row is built instead
            // of reusing it.
            if (convertView != null && convertView instanceof CouponItemView) {
                itemView = (CouponItemView) convertView;
            } else {
                itemView = new CouponItemView(context);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                itemView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }
            CouponBean item = (CouponBean) items.get(position);
            itemView.bindCoupon(item, mode);
            itemView.setListener(callback);
            // A new listener is made on every bind and captures this row's coupon, so a recycled
            // view never reports the coupon it showed before.
            itemView.setOnClickListener(new CouponClickListener(this, item));
            view = itemView;
        }
        return view;
    }

}
