/*
 * Handles the reply to the request sent by ItemClickHandler. Both outcomes hide the loading dialog
 * and toast the server message; on success, an OrderTabView is also pushed onto the adapter's
 * listener.
 */
package com.c3733.sdk.core.ui.popup.adapter;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * 接口请求回调
 */
final class ActionCallback extends HttpCallback {

    private ActionListAdapter adapter;

    ActionCallback(ActionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int code, String msg) {
        LoadingDialogManager.hideLoading();
        CommonUtils.showToast(msg);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        LoadingDialogManager.hideLoading();
        if (response.isSuccess()) {
            OrderTabView view = new OrderTabView(adapter.listener.getContext(), adapter.listener);
            adapter.listener.pushView(view);
        }
        // The toast appears whether isSuccess was true or false.
        CommonUtils.showToast(response.getMessage());
    }

}
