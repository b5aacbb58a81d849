/*
 * Static helpers that open a private SharedPreferences file on each call and read or write one key
 * in it. Every method gets the file through prefs, so callers never hold a SharedPreferences of
 * their own. Writes go through apply, which updates the in-memory values at once and saves to disk
 * in the background, so a read right after a write already sees the new value.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one value of a private SharedPreferences file, by file name and key. The
 * context is used as given.
 */
public final class PreferenceHelper {

    private static SharedPreferences prefs(Context context, String file) {
        // MODE_PRIVATE keeps the file to this app's user id, and the platform caches each file by
        // name, so calling this again for the same file is cheap.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "".
     */
    public static String readString(Context context, String file, String key) {
        return readString(context, file, key, "");
    }

    /**
     * def comes back only when the key is absent; a key stored with another type throws
     * ClassCastException instead.
     */
    public static String readString(Context context, String file, String key, String def) {
        return prefs(context, file).getString(key, def);
    }

    /**
     * A missing key reads as 0.
     */
    public static int readInt(Context context, String file, String key) {
        return readInt(context, file, key, 0);
    }

    public static int readInt(Context context, String file, String key, int def) {
        return prefs(context, file).getInt(key, def);
    }

    public static long readLong(Context context, String file, String key, long def) {
        return prefs(context, file).getLong(key, def);
    }

    public static boolean readBoolean(Context context, String file, String key, boolean def) {
        return prefs(context, file).getBoolean(key, def);
    }

    public static void write(Context context, String file, String key, String value) {
        // apply queues the disk write, so when this returns the value can be read but may not be
        // on disk yet.
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void write(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static void write(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    public static void write(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }
}
