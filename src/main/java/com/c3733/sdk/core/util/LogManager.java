/*
 * Lazily built singleton that shows log lines in an on-screen LogPanel. Calls made on the main
 * thread append directly and create the panel on first use. Other threads post a LogPostTask to
 * the main looper, so the panel is only touched on the main thread. setContext must supply an
 * Activity before the first panel is built.
 */
package com.c3733.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.widget2.LogPanel;

public final class LogManager {

    private static LogManager instance;
    private Handler handler;
    private Context context;
    LogPanel logPanel;

    private LogManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * Uses the context stored by setContext. LogPostTask also calls this, always from the main
     * thread.
     */
    final void createLogPanel() {
        logPanel = new LogPanel(context);
        logPanel.show();

    }

    public final synchronized void log(int priority, String tag, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (logPanel == null) {
                createLogPanel();
            }
            logPanel.append(priority, tag, message);
        } else {
            handler.post(new LogPostTask(this, priority, tag, message));
        }
    }

    public final void setContext(Context context) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("context should be an Activity");
        }
        this.context = context;
    }

    public final void release() {
        // Turns logging off globally before destroying the panel, so Logger stops sending new
        // lines here.
        SDKConfig.setDebugShowLog(false);
        Logger.enabled = false;
        if (logPanel != null) {
            logPanel.destroy();
            logPanel = null;
        }
    }
}
