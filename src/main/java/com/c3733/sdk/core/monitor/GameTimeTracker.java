package com.c3733.sdk.core.monitor;

import java.util.Timer;

/**
 * Times the player's session in the game. stop() ends the running timer; without one it does
 * nothing.
 */
public final class GameTimeTracker {

    private static final GameTimeTracker instance = new GameTimeTracker();

    private Timer timer;

    private GameTimeTracker() {
    }

    public static GameTimeTracker getInstance() {
        return instance;
    }

    public final synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
