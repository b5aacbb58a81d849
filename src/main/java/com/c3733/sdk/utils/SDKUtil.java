package com.c3733.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.entity.Version;
import com.c3733.sdk.listener.OnInitListener;

/**
 * Tells the game's init listener, on the main thread, how init ended.
 */
public final class SDKUtil {

    public static void initSuccess() {
        final OnInitListener listener = GameSDK.defaultSDK().getInitListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.initSuccess();
                }
            });
        }
    }

    public static void initFailure(final String msg) {
        final OnInitListener listener = GameSDK.defaultSDK().getInitListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.initFailure(msg);
                }
            });
        }
    }

    /**
     * The SDK ships no separate update library, so there is one version: this one.
     */
    public static Version getUpdateLibVersion(Context context) {
        return new Version();
    }
}
