/*
 * HTTP callback for a panel request. Both outcomes first close the loading dialog. Success then
 * shows or refreshes the home panel, and failure shows the message as a toast and dismisses the
 * panel.
 */
package com.c3733.sdk.core.ui.floatview;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * 请求回调
 * 成功时更新面板，失败时提示并关闭面板
 */
final class FloatRequestCallback extends HttpCallback {
    private FloatPanel panel;

    FloatRequestCallback(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFailure(int code, String message) {
        LoadingDialogManager.hideLoading();
        CommonUtils.showToast(message);
        this.panel.dismissPanel();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        LoadingDialogManager.hideLoading();
        // onSuccess can still deliver a response whose isSuccess is false; that case is handled
        // like onFailure.
        if (response.isSuccess()) {
            if (this.panel.contentManager.getContent() == null) {
                this.panel.showHomePanel();
            } else if (this.panel.homePanel != null) {
                this.panel.homePanel.refresh();
            }
        } else {
            CommonUtils.showToast(response.getMessage());
            this.panel.dismissPanel();
        }
    }
}
