/*
 * Unregisters the owning list's broadcast receiver and clears the field, so a second run does
 * nothing.
 */
package com.c3733.sdk.core.ui.coupon.card;

final class ReceiverUnregisterTask implements Runnable {
    private CouponListView owner;

    ReceiverUnregisterTask(CouponListView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 注销广播
        if (owner.receiver != null) {
            owner.getContext().unregisterReceiver(owner.receiver);
            owner.receiver = null;
        }
    }
}
