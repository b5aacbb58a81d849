/*
 * Logs out through the shared CoreApi instance when run.
 */
package com.c3733.sdk.core;

final class LogoutTask implements Runnable {
    @Override
    public final void run() {
        CoreApi.getCoreApi().logout();
    }
}
