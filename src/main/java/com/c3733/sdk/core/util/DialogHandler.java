/*
 * Main-thread handler for messages posted by LoadingDialogManager.scheduleCheck: a null context
 * shows the loading dialog on the SDK's activity, a live Activity shows it there, anything else is
 * ignored.
 */
package com.c3733.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DialogHandler extends Handler {
	DialogHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		Context context = (Context) msg.obj;
		if (context == null) {
			LoadingDialogManager.showDefaultLoading();
		} else if (context instanceof Activity && !((Activity) context).isFinishing()) {
			LoadingDialogManager.showLoading(context);
		}
	}
}
