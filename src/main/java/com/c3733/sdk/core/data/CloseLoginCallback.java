/*
 * Confirm handler for the dialog ErrorDialogTask shows: it sends the same two close broadcasts as
 * CloseDialogCallback, disables auto-login and posts CloseLoginDelayTask to the main looper after
 * 500 ms; cancel does nothing.
 */
package com.c3733.sdk.core.data;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.utils.LightBroadcastManager;

final class CloseLoginCallback implements DialogCallback {

	private ErrorDialogTask task;

	CloseLoginCallback(ErrorDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onConfirm() {
		LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.3733sdk.close_login"));
		LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
		SDKConfig.setAutoLogin(false);
		new Handler(Looper.getMainLooper()).postDelayed(new CloseLoginDelayTask(this), 500);
	}

	@Override
	public final void onCancel() {

	}
}
