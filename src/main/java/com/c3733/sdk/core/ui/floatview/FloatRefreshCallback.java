/*
 * HTTP callback that, on success, asks the panel's home panel to refresh if one exists. Only
 * success is handled here.
 */
package com.c3733.sdk.core.ui.floatview;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

/**
 * 刷新数据回调
 * 请求成功时刷新首页面板
 */
final class FloatRefreshCallback extends HttpCallback {
    private FloatPanel panel;

    FloatRefreshCallback(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (this.panel.homePanel != null) {
            this.panel.homePanel.refresh();
        }
    }
}
