/*
 * CountDownTimer that ticks every second over the owner's duration and writes running and
 * remaining straight into the owner's fields before passing the seconds to its listener.
 */
package com.c3733.sdk.core.monitor;

import android.os.CountDownTimer;

final class CountdownTask extends CountDownTimer {

    private CountdownManager owner;

    public CountdownTask(CountdownManager owner) {
        super(owner.duration, 1000);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        owner.running = false;
        if(owner.listener != null) {
            owner.listener.onCountdown(0);
        }
    }

    @Override
    public final void onTick(long milliSecond) {
        owner.running = true;
        // Truncates: 59 400 ms left gives 59.
        owner.remaining = (int)(milliSecond / 1000);
        if(owner.listener != null) {
            owner.listener.onCountdown(owner.remaining);
        }
    }
}
