package com.c3733.sdk.core.feature.plan;

import android.app.Activity;

import com.c3733.sdk.core.f.a.listener.PlanItemCallback;

/**
 * The auto-clicker tool as its tool card opens it: the player picks one of the saved plans over
 * the game's activity, and the callback hears the pick. Enabled from the moment it is opened.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    /**
     * The game's activity the plans are picked over (and stored and played in).
     */
    private Activity activity;
    /**
     * Hears the plan the player picks and its place in the list.
     */
    private PlanItemCallback planCallback;
    private boolean enabled;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * True once the tool is open over the game.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void selectPlan(Activity activity, PlanItemCallback callback) {
        this.activity = activity;
        this.planCallback = callback;
        enabled = true;
    }
}
