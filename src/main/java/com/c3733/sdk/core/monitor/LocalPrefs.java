package com.c3733.sdk.core.monitor;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.utils.PreferenceHelper;

/**
 * Settings kept on the device in the "local_prefs" preference file: whether the game runs where
 * the push service (the cloud-play host) takes the SDK's actions, the box packages to push to,
 * and the tracking test mode. Nothing in the SDK writes them; unset, the game is not in the
 * cloud, the box list is the default one and test mode is off.
 */
public final class LocalPrefs {

    private static final String FILE = "local_prefs";
    private static final String KEY_PUSH_SERVICE = "push_service";
    private static final String KEY_PUSH_PACKAGES = "push_packages";
    private static final String KEY_TEST_MODE = "test_mode";

    private static final LocalPrefs instance = new LocalPrefs();

    private LocalPrefs() {
    }

    public static LocalPrefs getInstance() {
        return instance;
    }

    /**
     * True when the game runs in the cloud: box actions then go out as cloud messages.
     */
    public static boolean isPushServiceAvailable() {
        return PreferenceHelper.readBoolean(GameSDK.defaultSDK().getContext(), FILE, KEY_PUSH_SERVICE, false);
    }

    /**
     * A JSON array of box package names, or "".
     */
    public final String getPushPackages() {
        return PreferenceHelper.readString(GameSDK.defaultSDK().getContext(), FILE, KEY_PUSH_PACKAGES);
    }

    /**
     * Any non-empty value turns on the tracking SDK's debug mode.
     */
    public final String getTestMode() {
        return PreferenceHelper.readString(GameSDK.defaultSDK().getContext(), FILE, KEY_TEST_MODE);
    }
}
