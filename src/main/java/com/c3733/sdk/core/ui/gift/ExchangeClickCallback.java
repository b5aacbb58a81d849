/*
 * Handles the reply to the exchange request sent by GiftDetailView.exchangeGift, and also acts as
 * the button handler for the confirm dialog it may open. On success it stores the returned card
 * pass on the view's gift, shows the code and marks the card exchanged. Code -10 with a message
 * opens a ConfirmDialog, and other messages become toasts. Confirming opens the VIP URL through
 * SdkLauncher when LocalPrefs reports the push service available; otherwise it passes the URL to
 * whichever host page the view has.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.SdkLauncher;

class ExchangeClickCallback extends HttpCallback implements DialogCallback {
    final GiftDetailView view;

    ExchangeClickCallback(GiftDetailView view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        final String url = CouponBean.getVipUrl();
        if (LocalPrefs.getInstance().isPushServiceAvailable()) {
            SdkLauncher.openUrl(view.getContext(), url, 5012);
        } else {
            // Each GiftDetailView constructor sets only one of these three host fields, so only
            // one of these calls runs, each with an empty second argument.
            if (view.navigator != null) {
                view.navigator.showPopup(url, "");
            }
            if (view.stateListener != null) {
                view.stateListener.showPopupOrFallback(url, "");
            }
            if (view.closeListener != null) {
                view.closeListener.dispatchAction(url, "");
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public final void onFailure(int errcode, String errmsg) {
        LoadingDialogManager.hideLoading();
        if (!CommonUtils.isEmpty(errmsg)) CommonUtils.showToast(errmsg);
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        // Loading is hidden first on every reply, matching the showDefaultLoading call in
        // exchangeGift.
        LoadingDialogManager.hideLoading();
        final String message = result.getMessage();
        if (result.isSuccess()) {
            // The success toast sits inside the try, so an exception while reading cardpass or
            // updating the view also stops the toast.
            try {
                String cardPass = result.getString("cardpass");
                view.gift.cardPass = cardPass;
                view.showGiftCode(view.gift);
                view.markExchanged(view.gift);
                if (!CommonUtils.isEmpty(message)) CommonUtils.showToast(message);
            } catch (Exception ex) {
                Logger.logStackTrace(ex);
            }
        } else if (result.getCode() == -10 && !CommonUtils.isEmpty(message)) { // 弹出提示对话框
            new ConfirmDialog(view.getContext()).show(message, UiStrings.goActivateText, UiStrings.maybeLaterText, this);
        } else if (!CommonUtils.isEmpty(message)) {
            CommonUtils.showToast(message);
        }
    }
}
