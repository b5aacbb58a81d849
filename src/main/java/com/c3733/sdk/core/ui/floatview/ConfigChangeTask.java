/*
 * Runs after a configuration change, delayed by FloatPanel. It re-reads the screen rotation and
 * relays out the panel, but only while the panel is active and the SDK's activity exists and is
 * not finishing.
 */
package com.c3733.sdk.core.ui.floatview;

import android.app.Activity;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.util.ScreenUtils;

final class ConfigChangeTask implements Runnable {
    private FloatPanel panel;

    ConfigChangeTask(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // An inactive panel is left untouched until a later configuration change.
        if (panel.active) {
            Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
            if (activity != null && !activity.isFinishing()) {
                panel.landscape = ScreenUtils.isRotated();
                panel.updateLayout();
            }
        }
    }
}
