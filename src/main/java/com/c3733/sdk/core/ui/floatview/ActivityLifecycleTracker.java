/*
 * Keeps FloatPanel.active in step with the lifecycle of the application's activities. Start and
 * resume set it to true, while pause, stop and destroy set it to false. ConfigChangeTask reads the
 * flag and skips relayout while it is false.
 */
package com.c3733.sdk.core.ui.floatview;

import android.app.Activity;

import com.c3733.sdk.core.util.callback.ActivityCallbackAdapter;

final class ActivityLifecycleTracker extends ActivityCallbackAdapter {
    /**
     * The panel whose active flag each callback writes. Any activity of the application that
     * changes state flips the flag, not only the one hosting the panel.
     */
    private FloatPanel panel;

    ActivityLifecycleTracker(FloatPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        panel.active = false;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        panel.active = false;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        panel.active = true;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        panel.active = true;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        panel.active = false;
    }

}
