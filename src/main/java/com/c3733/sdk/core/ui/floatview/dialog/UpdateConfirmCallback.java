package com.c3733.sdk.core.ui.floatview.dialog;

import android.content.Context;

import com.c3733.sdk.core.util.BoxInfo;

/**
 * Download button of UpdateDialog: opens the download URL, as PromptDialog opens the box APK URL.
 * "Later" does nothing.
 */
final class UpdateConfirmCallback implements DialogCallback {
    private Context context;
    private String url;

    UpdateConfirmCallback(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onConfirm() {
        BoxInfo.tryOpenApp(context, url);
    }

    @Override
    public final void onCancel() {
    }
}
