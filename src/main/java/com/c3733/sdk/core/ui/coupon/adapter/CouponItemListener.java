/*
 * Receives the clicked coupon together with the adapter's display mode.
 */
package com.c3733.sdk.core.ui.coupon.adapter;

import com.c3733.sdk.core.data.CouponBean;

/**
 * 列表项点击监听
 */
public interface CouponItemListener {

    void onItemClick(CouponBean item, int mode);

}
