/*
 * Process-wide coupon countdown state. startCountdown replaces any running CouponTimer with a new
 * one, the timer sets counting while it ticks, and when it finishes CouponCallback sets hasCoupon
 * from the server reply. The package-private flags are written directly by those two classes, and
 * dismissed stops the coupon view from being shown.
 */
package com.c3733.sdk.core.util;

import android.os.CountDownTimer;

import com.c3733.sdk.core.ui.floatview.FloatViewController;

public final class CouponManager {

    private int state;
    private boolean checking;
    private CountDownTimer timer;
    boolean counting;
    boolean hasCoupon;
    boolean dismissed;

    private CouponManager() {

    }

    /**
     * Lets CouponManagerHolder build the single instance; the byte argument is ignored.
     */
    CouponManager(byte unused) {
        this();
    }

    public static CouponManager getInstance() {
        return CouponManagerHolder.instance;
    }

    public final void startCountdown(long millis, int state, final FloatViewController floatViewController) {
        long time = millis;
        // This reads the state stored by the previous call, because this.state is assigned only
        // further down; e.g. a prior state of 5 forces 480000 ms whatever millis is.
        if (this.state == 5) {
            time = 8*60*1000L;  // 8 minutes
        }
        // Cancelling first keeps a single timer alive, so two timers cannot both finish and send
        // two server checks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CouponTimer(this, time, 1000L, floatViewController);
        this.state = state;
        timer.start();
    }

    public final void setChecking(boolean checking) {
        this.checking = checking;
    }

    public final void stop() {
        // Records state 3 here, which the next startCountdown call sees.
        state = 3;
        if (timer != null) {
            timer.cancel();
        }
        counting = false;
    }

    public final void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    // getters
    public final boolean getHasCoupon() {
        return hasCoupon;
    }

    public final boolean isCounting() {
        return counting;
    }

    public final boolean isChecking() {
        return checking;
    }
}
