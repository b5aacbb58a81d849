package com.c3733.sdk.core.util;

/**
 * Device quirks the SDK's pages work around.
 */
public final class DeviceUtils {

    /**
     * On, the text inputs of the SDK's pages keep the keyboard beside the page instead of opening
     * the full-screen landscape editor. Off unless a device needs it.
     */
    public static boolean imeFixEnabled;
}
