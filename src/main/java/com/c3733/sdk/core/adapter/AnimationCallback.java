/*
 * Finishes a refresh started by ItemListAdapter. Whatever the outcome, it shows a toast and stops
 * the spinning animation on the tapped view. Only onSuccess, even when the response reports an
 * error, asks the adapter's host to reload its records.
 */
package com.c3733.sdk.core.adapter;

import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;

final class AnimationCallback extends HttpCallback {

    private ItemListAdapter adapter;
    private View view;

    AnimationCallback(ItemListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onFailure(int code, String msg) {
        CommonUtils.showToast(msg);
        view.clearAnimation();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            CommonUtils.showToast(UiStrings.refreshedText);
        } else {
            CommonUtils.showToast(response.getMessage());
        }
        view.clearAnimation();
        // host is reached through the adapter's package-visible field.
        adapter.host.loadRecords();
    }
}
