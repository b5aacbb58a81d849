/*
 * Confirm handler for the relogin dialog raised by a POST reply: it broadcasts two close intents,
 * turns off auto-login, and 500 ms later runs CloseDialogDelayTask on the main looper; cancel does
 * nothing.
 */
package com.c3733.sdk.core.data;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.utils.LightBroadcastManager;

final class CloseDialogCallback implements DialogCallback {

    private ShowLoginDialogTask task;

    CloseDialogCallback(ShowLoginDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onConfirm() {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.3733sdk.close_login"));
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
        SDKConfig.setAutoLogin(false);
        new Handler(Looper.getMainLooper()).postDelayed(new CloseDialogDelayTask(CloseDialogCallback.this), 500);
    }

    @Override
    public final void onCancel() {

    }
}
