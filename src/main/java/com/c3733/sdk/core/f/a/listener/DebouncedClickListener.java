package com.c3733.sdk.core.f.a.listener;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;

    public DebouncedClickListener() {
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastClickTime > 800L) {
            this.lastClickTime = currentTime;
            this.onDebouncedClick();
        }

    }

    public abstract void onDebouncedClick();
}
