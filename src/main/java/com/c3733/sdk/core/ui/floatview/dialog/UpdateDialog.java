package com.c3733.sdk.core.ui.floatview.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.c3733.sdk.core.screenrecord.utils.ResponseParser;
import com.c3733.sdk.core.strings.UiStrings;

/**
 * Update prompt: the update notes, "later" and a download button that opens the download URL.
 */
public final class UpdateDialog {
    private Activity activity;
    private ResponseParser data;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public final UpdateDialog setData(ResponseParser data) {
        this.data = data;
        return this;
    }

    public final void show() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // Update notes are a list of lines, so they are left-aligned.
        dialog.setType(Gravity.LEFT);
        dialog.show(UiStrings.updateGameText, data.content, UiStrings.goDownloadText, UiStrings.laterText, new UpdateConfirmCallback(activity, data.url));
    }
}
