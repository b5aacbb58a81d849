/*
 * Main-thread task for a GET reply of -2 or -3 that shows a one-button dialog asking the user to
 * log in again, with confirm handled by CloseLoginCallback.
 */
package com.c3733.sdk.core.data;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;

final class ErrorDialogTask implements Runnable {

    private GetRequest request;
    private int errorCode;

    ErrorDialogTask(GetRequest request, int errorCode) {
        this.request = request;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        String title;
        // Only -2 picks the login-invalid title; -3 and any other code use accountErrorReason,
        // e.g. -3 shows that reason, a full-width comma, then the relogin prompt.
        if (errorCode == -2) {
            title = UiStrings.loginInvalidText;
        } else {
            title = UiStrings.accountErrorReason;
        }
        ConfirmDialog dialog = new ConfirmDialog(GameSDK.defaultSDK().getActivityContext());
        dialog.show(UiStrings.tipTitle,
                title + "，" + UiStrings.pleaseReloginText + "！",
                UiStrings.confirmText, "", false,
                new CloseLoginCallback(ErrorDialogTask.this));
    }
}
