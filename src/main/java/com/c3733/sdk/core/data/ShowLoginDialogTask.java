/*
 * Main-thread task for a POST reply of -2 that shows a one-button relogin dialog, keeping the
 * dialog on the request's loadingDialog field so later runs for that request reuse it; confirm
 * runs CloseDialogCallback.
 */
package com.c3733.sdk.core.data;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;

final class ShowLoginDialogTask implements Runnable {

    private PostRequest activity;

    ShowLoginDialogTask(PostRequest activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new ConfirmDialog(GameSDK.defaultSDK().getActivityContext());
        }
        activity.loadingDialog.show(UiStrings.tipTitle,
                UiStrings.loginInvalidReloginText,
                UiStrings.confirmText, "", false, new CloseDialogCallback(ShowLoginDialogTask.this));
    }
}
