package com.c3733.sdk.core.ui.floatview.dialog;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * Result of the FloatAlert's real-name submit; both paths hide the loading dialog first.
 */
final class AlertSubmitCallback extends HttpCallback {
    private FloatAlert alert;

    AlertSubmitCallback(FloatAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onFailure(int code, String message) {
        LoadingDialogManager.hideLoading();
        alert.showToast(message);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        LoadingDialogManager.hideLoading();
        alert.showToast(response.getMessage());
        if (response.isSuccess()) {
            // The cached user now counts as verified, as after RealNameView's submit.
            UserInfo.getInstance().authStatus = 1;
            alert.onVerified();
        }
    }
}
