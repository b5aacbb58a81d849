/*
 * Runnable that LogManager posts from background threads. When it runs on the main looper, it
 * creates the panel if needed and appends the one log line it captured.
 */
package com.c3733.sdk.core.util;

final class LogPostTask implements Runnable {

    private LogManager manager;
    private int priority;
    private String tag;
    private String message;

    LogPostTask(LogManager manager, int priority, String tag, String message) {
        this.manager = manager;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        if (manager.logPanel == null) {
            manager.createLogPanel();
        }
        manager.logPanel.append(priority, tag, message);
    }
}
