/*
 * A broadcast receiver that reloads a CouponHistoryView from its first page whenever it receives
 * the refresh action registered by that view.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponRefreshReceiver2 extends BroadcastReceiver
{
    private CouponHistoryView owner;

    CouponRefreshReceiver2(CouponHistoryView owner) {this.owner = owner;}

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Every broadcast is handled the same way: page is reset to 1 so the callback replaces the
        // rows rather than appending.
        owner.page = 1;
        owner.loadPage(owner.page);
    }
}
