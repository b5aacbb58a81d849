/*
 * Handles the reply to GiftDetailView.loadDetail. On every outcome it clears the view's loading
 * flag and hides the loading dialog. On success it rebinds the view with a CardInfo built from the
 * returned data; otherwise it shows the error text as a toast.
 */
package com.c3733.sdk.core.ui.gift;

import android.text.TextUtils;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class DetailLoadCallback extends HttpCallback {

    private GiftDetailView view;

    DetailLoadCallback(GiftDetailView v) {
        view = v;
    }

    @Override
    public final void onFailure(int errcode, String errmsg) {
        // Clearing the flag on failure too lets a later loadDetail call retry.
        view.loading = false;
        if (!TextUtils.isEmpty(errmsg)) CommonUtils.showToast(errmsg);
        LoadingDialogManager.hideLoading();
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        view.loading = false;
        LoadingDialogManager.hideLoading();
        if (result.isSuccess()) {
            CardInfo info = new CardInfo(result.getData());
            view.bindGift(info);
        } else {
            CommonUtils.showToast(result.getMessage());
        }
    }
}
