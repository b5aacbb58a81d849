/*
 * Countdown that marks CouponManager as counting on each one-second tick. When it ends, it clears
 * the flag and asks the server whether a coupon was claimed, handing the reply to CouponCallback.
 */
package com.c3733.sdk.core.util;

import android.os.CountDownTimer;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.floatview.FloatViewController;

final class CouponTimer extends CountDownTimer {

    private CouponManager manager;
    private FloatViewController floatViewController;

    CouponTimer(CouponManager manager, long millisInFuture, long countDownInterval, FloatViewController floatViewController) {
        super(millisInFuture, 1000L);
        this.manager = manager;
        this.floatViewController = floatViewController;
    }

    @Override
    public final void onFinish() {
        manager.counting = false;
        // The FloatViewController given to startCountdown is passed on so the callback can update
        // the float views.
        ApiClient.checkXiaohaoCouponClaimed(new CouponCallback(manager, floatViewController));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        manager.counting = true;
    }

}
