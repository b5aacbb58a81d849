package com.c3733.sdk.core.script.ui.action;

import com.c3733.sdk.core.ui.adapter.TargetItemHolder;

/**
 * Counts the player's taps on the auto-clicker's buttons and logs them.
 */
public final class ActionTracker {

    private static int count;

    private ActionTracker() {
    }

    public static void track() {
        count++;
        TargetItemHolder.log("auto-clicker taps: " + count);
    }
}
