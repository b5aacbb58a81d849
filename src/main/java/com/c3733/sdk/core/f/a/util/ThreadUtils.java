package com.c3733.sdk.core.f.a.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable task) {
        if (mainHandler != null && task != null) {
            mainHandler.postDelayed(task, 0L);
        }

    }
}
