/*
 * Handles the create-order response of a payment. Failures and error responses hide the loading
 * dialog, show the message as a toast and report the pay error through CoreApi. On success, the
 * order fields are written into the api's shared payParams. The pay URL is then either sent as
 * JSON over the cloud message channel or opened in a PayHost on the current activity.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.message.OnSendListener;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.pay.PayHost;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;

import org.json.JSONObject;

class PayOrderCallback extends HttpCallback implements OnSendListener {

    private CoreApi api;
    private Activity activity;

    PayOrderCallback(CoreApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public final void onFailure(int code, String msg) {
        Logger.info("create order failure:" + code + "-" + msg);
        // Loading is hidden first on every path, so the spinner never stays up after a failure.
        LoadingDialogManager.hideLoading();
        CommonUtils.showErrorToast(msg);
        CoreApi.payError(msg);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        LoadingDialogManager.hideLoading();
        if (response.isSuccess()) {
            try {
                // Fields a, b and c fill pay_id, order_id and pay_token before the URL is used, so
                // the cloud message below can carry the order id.
                api.payParams.pay_id = response.getString("a");
                api.payParams.order_id = response.getString("b");
                api.payParams.pay_token = response.getString("c");
                String payUrl = response.getString("url");
                String resultUrl = response.getString("resultUrl");

                // In cloud mode nothing is opened locally. A message with code 1002 and msgType 1,
                // carrying payUrl and orderId, is sent with this object as its send listener, and
                // resultUrl is used only by the PayHost branch.
                if (CommonUtils.isCloudMode()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", 1002);
                    jsonObject.put("payUrl", payUrl);
                    jsonObject.put("orderId", api.payParams.order_id);
                    jsonObject.put("msgType", 1);
                    CloudMessageManager.getInstance().sendMessage2(jsonObject.toString(), this);
                } else {
                    new PayHost(activity, payUrl, resultUrl);
                }
            } catch (Exception exception) {
                // Any exception while reading fields or building the JSON reports a generic
                // pay-failed text instead of the server message.
                Logger.logStackTrace(exception);
                CoreApi.payError(UiStrings.payFailedText);
            }
        } else {
            CommonUtils.showErrorToast(response.getMessage());
            CoreApi.payError(response.getMessage());
        }
    }
}
