/*
 * Hides the loading dialog and shows the reply's message in a two-button dialog: go verify, or
 * maybe later. It falls back to a toast if the dialog fails. Whatever the player picks, the caller
 * gets the code with an empty message.
 */
package com.c3733.sdk.core.data;

import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * Code -9 on a post request, as ResultDialogTask does for get requests: confirming opens the
 * float alert, and the caller always hears onError with the code.
 */
final class PostResultDialogTask implements Runnable, DialogCallback {

	private PostRequest request;
	private LoginResult result;

	PostResultDialogTask(PostRequest request, LoginResult result) {
		this.request = request;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			LoadingDialogManager.hideLoading();
			if (!TextUtils.isEmpty(result.getMsg())) {
				new ConfirmDialog(GameSDK.defaultSDK().getActivityContext()).show(UiStrings.realNameRequiredText,
						result.getMsg(), UiStrings.goVerifyText, UiStrings.maybeLaterText, this);
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(result.getMsg())) {
				ParamFactory.showToast(result.getMsg());
			}
		} finally {
			// This is in finally, so the failure is reported before the player answers, even when
			// no dialog appears.
			request.responseHandler.onError(result.getCode(), "");
		}
	}

	@Override
	public final void onConfirm() {
		// Only the confirm button leads anywhere: it opens the float alert over the current
		// activity.
		new FloatAlert(GameSDK.defaultSDK().getActivityContext()).show(false);
	}

	/**
	 * Choosing maybe later just dismisses the dialog.
	 */
	@Override
	public final void onCancel() {
	}
}
