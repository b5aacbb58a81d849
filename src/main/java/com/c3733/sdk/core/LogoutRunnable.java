/*
 * Runs a logout by logging the call, closing the floating view, and then handing off to
 * SdkLauncher.logout.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.SdkLauncher;

final class LogoutRunnable implements Runnable {

    private CoreApi api;

    LogoutRunnable(CoreApi api) {
        this.api = api;
    }

    @Override
    public final void run() {
        Logger.info("call api", "logout");
        api.closeFloatView();
        SdkLauncher.logout();
    }
}
