package com.c3733.sdk.core.monitor;

import android.app.Application;

/**
 * Watches the app's activities while the SDK runs. unregister() removes the lifecycle callbacks
 * from the application; without any it does nothing.
 */
public final class PayActivityMonitor {

    private static final PayActivityMonitor instance = new PayActivityMonitor();

    private Application application;
    private Application.ActivityLifecycleCallbacks callbacks;

    private PayActivityMonitor() {
    }

    public static PayActivityMonitor getInstance() {
        return instance;
    }

    public final synchronized void unregister() {
        if (application != null && callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        application = null;
        callbacks = null;
    }
}
