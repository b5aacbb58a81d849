/*
 * Handles the server reply to a card exchange started by GiftListAdapter.loadItem, and also acts
 * as the button handler for the confirm dialog it may open. A successful reply stores the returned
 * card pass on the row's CardInfo, redraws the list and notifies the adapter's listener. A reply
 * with code -10 and a message opens a ConfirmDialog whose confirm button leads to the VIP URL. Any
 * other non-empty message is shown as a toast. Both reply paths first hide the loading dialog that
 * loadItem showed.
 */
package com.c3733.sdk.core.ui.exchange.adapter;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.SdkLauncher;

class ExchangeCallback extends HttpCallback implements DialogCallback {
    private CardInfo item;
    final GiftListAdapter adapter;
    final Callback callback;

    ExchangeCallback(GiftListAdapter adapter, CardInfo info, Callback callback) {
        this.adapter = adapter;
        item = info;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // When LocalPrefs reports the push service available, the URL is opened through
        // SdkLauncher with the value 5012. Otherwise it is handed to the caller's callback, and
        // without a callback the tap does nothing.
        if (LocalPrefs.getInstance().isPushServiceAvailable()) {
            SdkLauncher.openUrl(adapter.context, CouponBean.getVipUrl(), 5012);
        } else if (callback != null) {
            callback.onResult(CouponBean.getVipUrl());
        }
    }

    /**
     * Declining changes nothing: the card stays unclaimed and no request is sent.
     */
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
        LoadingDialogManager.hideLoading();
        final String message = result.getMessage();
        if (result.isSuccess()) {
            // An exception while reading cardpass, redrawing or notifying the listener is only
            // logged, and the message toast below still runs.
            try {
                String cardPass = result.getString("cardpass");
                item.cardPass = cardPass;
                adapter.notifyDataSetChanged();
                if (adapter.listener != null) {
                    adapter.listener.onAction();
                }
            } catch (Exception ex) {
                Logger.logStackTrace(ex);
            }
            if (!CommonUtils.isEmpty(message)) CommonUtils.showToast(message);
        } else if (result.getCode() == -10 && !CommonUtils.isEmpty(message)) {
            // Passing this as the DialogCallback routes the dialog's buttons to onConfirm and
            // onCancel above.
            new ConfirmDialog(adapter.context).show(message, UiStrings.goActivateText, UiStrings.maybeLaterText, this);
        } else if (!CommonUtils.isEmpty(message)) {
            CommonUtils.showToast(message);
        }
    }
}
