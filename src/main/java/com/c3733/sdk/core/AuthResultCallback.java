/*
 * Handles the response of an underage-status request by choosing which dialog to show. A non-empty
 * title takes priority: auth status 1 shows an exit-game confirm dialog, statuses 0 and 3 show a
 * FloatAlert, and any other status shows nothing. With no title, a non-empty underage rule shows a
 * notice dialog whose button continues the game. The class is itself the listener for these
 * dialogs, so its confirm, cancel-click and close-click handlers send control to the CoreApi
 * logout or cancel actions.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UnderageInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.CancelListener;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;

class AuthResultCallback extends HttpCallback implements DialogCallback, CancelListener {

    @Override
    public final void onSuccess(ApiResponse response) {
        UnderageInfo underageInfo = new UnderageInfo(response);
        if (!TextUtils.isEmpty(underageInfo.getTitle())) {
            switch (underageInfo.getAuthStatus()) {
                case 1: {
                    Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
                    // The context is cast to Activity, and a null or finishing activity skips the
                    // dialog so nothing is attached to an activity that is going away.
                    if (activity != null && !activity.isFinishing()) {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.setType(3);
                        dialog.show(UiStrings.tipTitle, underageInfo.getTitle(), UiStrings.exitGameText, "", false, this);
                    }
                    break;
                }
                case 0:
                case 3:
                    FloatAlert floatAlert = new FloatAlert(GameSDK.defaultSDK().getActivityContext());
                    // This object receives the alert's cancel and close clicks through
                    // onCancelClick and onCloseClick below.
                    floatAlert.setListener(this);
                    floatAlert.show(false);
                    break;
            }
        } else if (!TextUtils.isEmpty(underageInfo.getUnderageRule())) {
            Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
            if (activity != null && !activity.isFinishing()) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setType(3);
                // Here the dialog's callback is an UploadCallback wrapping this object rather than
                // this object directly.
                dialog.show(UiStrings.minorProtectionNoticeTitle, underageInfo.getUnderageRule(), UiStrings.continueGameText, "", new UploadCallback(this));
            }
        }
    }

    /**
     * The confirm from the exit-game dialog shown for status 1 ends here and logs out with
     * authentication.
     */
    @Override
    public void onConfirm() {
        CoreApi.logoutWithAuth();
    }

    @Override
    public void onCancel() {
    }

    /**
     * The FloatAlert's cancel click shows the cancel dialog.
     */
    @Override
    public void onCancelClick() {
        CoreApi.showCancelDialog();
    }

    /**
     * The FloatAlert's close click logs out without authentication.
     */
    @Override
    public void onCloseClick() {
        CoreApi.logoutWithoutAuth();
    }
}
