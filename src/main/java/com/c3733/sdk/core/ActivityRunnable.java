/*
 * Starts a pay request for a captured activity when run, by calling CoreApi.startPayRequest, so
 * the call can be posted as a Runnable.
 */
package com.c3733.sdk.core;

import android.app.Activity;

final class ActivityRunnable implements Runnable {

    private CoreApi api;
    private Activity activity;

    ActivityRunnable(CoreApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public final void run() {
        api.startPayRequest(activity);
    }
}
