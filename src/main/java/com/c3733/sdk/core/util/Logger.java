/*
 * Static logging front end. Each call, when logging is enabled and the message is non-null, writes
 * to the platform log and copies the line to LogManager's on-screen panel with a numeric priority:
 * 1 debug, 2 info, 3 warn, 4 error. The one-argument forms use the tag GameSdkLog.
 */
package com.c3733.sdk.core.util;

import android.util.Log;

import com.c3733.sdk.core.SDKConfig;

public final class Logger {
    /**
     * Read from SDKConfig once when the class loads; LogManager.release sets it to false.
     */
    public static boolean enabled = SDKConfig.isDebugShowLog();

    public static void debug(String message) {
        debug("GameSdkLog", message);
    }

    public static void debug(String tag, String message) {
        if (enabled && message != null) {
            Log.d(tag, message);
            LogManager.getInstance().log(1, tag, message);
        }
    }

    public static void logStackTrace(Throwable e) {
        if (enabled) {
            String content = Log.getStackTraceString(e);
            // Stack traces go only to the panel, at the warn priority 3 and with no tag.
            LogManager.getInstance().log(3, null, content);
        }
    }

    public static void info(String message) {
        info("GameSdkLog", message);
    }

    public static void info(String tag, String message) {
        if (enabled && message != null) {
            Log.i(tag, message);
            LogManager.getInstance().log(2, tag, message);
        }
    }

    public static void error(String message) {
        error("GameSdkLog", message);
    }

    public static void error(String tag, String message) {
        if (enabled && message != null) {
            Log.e(tag, message);
            LogManager.getInstance().log(4, tag, message);
        }
    }

    public static void warn(String message) {
        warn("GameSdkLog", message);
    }

    public static void warn(String tag, String message) {
        if (enabled && message != null) {
            Log.w(tag, message);
            LogManager.getInstance().log(3, tag, message);
        }
    }
}
