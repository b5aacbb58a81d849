/*
 * Main-thread task for a GET reply of -8 that hides the loading dialog and shows
 * LoginExpiredDialog; it does not call the request's handler.
 */
package com.c3733.sdk.core.data;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ui.floatview.dialog.LoginExpiredDialog;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class SessionExpiredTask implements Runnable {

    private GetRequest request;

    SessionExpiredTask(GetRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        LoadingDialogManager.hideLoading();
        new LoginExpiredDialog(GameSDK.defaultSDK().getActivityContext()).show();
    }
}
