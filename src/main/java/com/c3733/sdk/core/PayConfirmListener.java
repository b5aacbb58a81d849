/*
 * Step listener in the payment flow that holds the activity, pay parameters and payment listener
 * until a dialog step finishes. Continuing always pays. A dialog result lets the requireBind
 * setting choose between paying and reporting a cancel, and the dialog is dismissed afterwards in
 * both cases.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.ui.floatview.dialog.DialogStepListener;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

final class PayConfirmListener implements DialogStepListener {

    private CoreApi api;
    private Activity activity;
    private PayParams params;
    private OnPaymentListener listener;

    PayConfirmListener(CoreApi api, Activity activity, PayParams params, OnPaymentListener listener) {
        this.api = api;
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void onContinue() {
        api.doPay(activity, params, listener);
    }

    @Override
    public final void onDialogResult(BaseDialog dialog) {
        // Only a requireBind value of 3 lets payment go ahead from this result; every other value
        // reports a cancel.
        if (SDKConfig.getInstance().requireBind == 3) {
            api.doPay(activity, params, listener);
        } else {
            api.notifyPayCancel();
        }
        dialog.dismissDialog();
    }
}
