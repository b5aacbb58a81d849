/*
 * Reacts to an underage-status response much like the auth handler does, but routes the main case
 * through CoreApi.showForceDialog. A non-empty title shows the force dialog marked as underage,
 * with relogin taken from isAuthorized. Otherwise, a non-empty underage rule shows a notice
 * confirm dialog. Both paths need a live, non-finishing activity, and nothing is shown when both
 * fields are empty.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UnderageInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

class ForceUpdateCallback extends HttpCallback implements DialogCallback {

    @Override
    public final void onSuccess(ApiResponse response) {
        UnderageInfo underageInfo = new UnderageInfo(response);
        if (!TextUtils.isEmpty(underageInfo.getTitle())) {
            Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
            if (activity != null && !activity.isFinishing()) {
                // On this path underage is always passed as true, and only relogin changes with
                // the response.
                boolean underage = true;
                boolean relogin = underageInfo.isAuthorized();
                CoreApi.showForceDialog(UiStrings.tipTitle, underageInfo.getTitle(), underage, relogin);
            }
        } else if (!TextUtils.isEmpty(underageInfo.getUnderageRule())) {
            Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
            if (activity != null && !activity.isFinishing()) {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setType(3);
                dialog.show(UiStrings.minorProtectionNoticeTitle, underageInfo.getUnderageRule(), UiStrings.continueGameText, "", this);
            }
        }
    }

    /**
     * Confirm and cancel from the notice dialog take no action here.
     */
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
