/*
 * Forwards a row click to the adapter's CouponItemListener with the bound coupon and the adapter's
 * current mode, and does nothing when no listener is set.
 */
package com.c3733.sdk.core.ui.coupon.adapter;

import android.view.View;

import com.c3733.sdk.core.data.CouponBean;

/**
 * 优惠券点击事件
 */
final class CouponClickListener implements View.OnClickListener {

    private CouponAdapter adapter;
    private CouponBean item;

    CouponClickListener(CouponAdapter adapter, CouponBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item, adapter.mode);
        }
    }

}
