/*
 * Confirm-dialog callback for deleting a video: confirming sends a delete request for the owning
 * row's item id, handled by DeleteResponseHandler, and cancelling does nothing.
 */
package com.c3733.sdk.core.screenrecord.video;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class DeleteConfirmListener implements DialogCallback {

    final VideoItemView owner;

    DeleteConfirmListener(VideoItemView view) {
        owner = view;
    }

    @Override
    public final void onConfirm() {
        ApiClient.deleteXiaohaoVideo(owner.item.id, new DeleteResponseHandler(this));
    }

    @Override
    public final void onCancel() {
    }
}
