package com.c3733.sdk.core.util;

import com.c3733.sdk.core.ui.floatview.FloatLifecycle;

/**
 * Holds the floating ball of the player in the game. CoreApi sets it when the player enters the
 * game; the ball clears it when it is destroyed.
 */
public final class InstanceHolder {

    private static final InstanceHolder instance = new InstanceHolder();

    /**
     * The ball shown now, or null.
     */
    public FloatLifecycle current;

    private InstanceHolder() {
    }

    public static InstanceHolder getInstance() {
        return instance;
    }
}
