/*
 * Handles the reply to a delete request: a successful response removes the row's item through the
 * adapter, while a failure or an unsuccessful response only shows a toast with the message.
 */
package com.c3733.sdk.core.screenrecord.video;

import android.text.TextUtils;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;

final class DeleteResponseHandler extends HttpCallback {

    private DeleteConfirmListener parent;

    DeleteResponseHandler(DeleteConfirmListener listener) {
        parent = listener;
    }

    @Override
    public final void onFailure(int errCode, String message) {
        super.onFailure(errCode, message);
        CommonUtils.showToast(message);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            // Reaches the adapter through the confirm listener's owning row, so the item removed
            // is the one whose id was sent.
            parent.owner.listener.removeItem(parent.owner.item);
        } else {
            String msg = response.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showToast(msg);
            }
        }
    }
}
