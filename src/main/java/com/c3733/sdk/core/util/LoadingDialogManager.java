/*
 * Keeps at most one loading dialog in a static field and shows or hides it, either directly or
 * after a delay through DialogHandler on the main looper; every show path ends in
 * showLoadingDialog.
 */
package com.c3733.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ui.floatview.window.FloatWindow;
import com.c3733.sdk.core.display.callback.Action;
import com.c3733.sdk.core.widget.dialog.LoadingDialog;

public final class LoadingDialogManager {
	private static LoadingDialog loadingDialog;
	
	private static Handler handler = new DialogHandler(Looper.getMainLooper());
	
	public static void showDefaultLoading() {
		showLoadingDialog(GameSDK.defaultSDK().getActivityContext(), null, false);
	}
	
	public static void showLoading(Context context) {
		showLoadingDialog(context, null, false);
	}
	
	public static void scheduleCheck(Context context, long timeout) {
		// Removing any pending check first means only the latest request is posted; DialogHandler
		// later shows the dialog on the carried context, or on the SDK's activity when it is null.
		handler.removeMessages(1);
		Message msg = handler.obtainMessage();
		msg.obj = context;
		msg.what = 1;
		handler.sendMessageDelayed(msg, 300);
	}
	
	public static void showLoadingWithText(Context context, String msg) {
		showLoadingDialog(context, msg, false);
	}
	
	public static void showLoadingDialog(Context context, String msg, boolean cancelable) {
		// Only a live Activity can host the dialog; other contexts are ignored silently.
		if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		// A showing dialog is reused with only its message and cancelable flag updated, so
		// repeated calls don't stack dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(context);
			if (msg != null) {
				loadingDialog.setMessage(msg);
			}
			loadingDialog.setCancelable(cancelable);
			loadingDialog.show();
		} else {
			loadingDialog.setMessage(msg);
			loadingDialog.setCancelable(cancelable);
		}
	}
	
	public static void showFloatView(Action defaultFloatAction) {
		FloatWindow floatView = new FloatWindow(GameSDK.defaultSDK().getActivityContext(), defaultFloatAction);
		floatView.show();
	}
	
	public static void showGameLoading(String msg, boolean cancelable) {
		showLoadingDialog(GameSDK.defaultSDK().getActivityContext(), msg, cancelable);
	}
	
	public static void hideLoading() {
		// Cancelling what=1 first keeps a scheduled show from appearing after this hide; the field
		// is cleared even if nothing was showing.
		handler.removeMessages(1);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}
}
