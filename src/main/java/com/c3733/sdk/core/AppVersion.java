package com.c3733.sdk.core;

/**
 * This SDK's own version, as the web pages ask for it.
 */
public final class AppVersion {

    private static final AppVersion instance = new AppVersion();

    public final String versionName = "1.0.0";
    public final int versionCode = 1;

    private AppVersion() {
    }

    public static AppVersion getInstance() {
        return instance;
    }

    public static AppVersion getInfo() {
        return getInstance();
    }
}
