package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.CoreApi;

/**
 * Posted to the main looper by FloatContainer.onLoginSuccess, 500 ms after the panel closes: the
 * player is logged out.
 */
final class LogoutRunnable implements Runnable {
    private FloatContainer owner;

    LogoutRunnable(FloatContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CoreApi.getCoreApi().logout();
    }
}
