/*
 * Main-thread task for a GET reply of -9: hides loading, shows a two-button real-name dialog with
 * the server's message whose confirm opens FloatAlert through LoginDialogCallback, then reports
 * the code to the handler.
 */
package com.c3733.sdk.core.data;

import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class ResultDialogTask implements Runnable {

	private GetRequest request;
	private LoginResult result;

	ResultDialogTask(GetRequest request, LoginResult result) {
		this.request = request;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			LoadingDialogManager.hideLoading();
			// An empty message shows no dialog at all, but the handler is still called in finally.
			if (!TextUtils.isEmpty(result.getMsg())) {
				ConfirmDialog dialog = new ConfirmDialog(GameSDK.defaultSDK().getActivityContext());
				dialog.show(UiStrings.realNameRequiredText,
						result.getMsg(),
						UiStrings.goVerifyText, UiStrings.maybeLaterText, new LoginDialogCallback(ResultDialogTask.this));
			}
		} catch (Exception e) {
			// If creating or showing the dialog throws, the message falls back to a toast.
			if (!TextUtils.isEmpty(result.getMsg())) {
				ParamFactory.showToast(result.getMsg());
			}
		} finally {
			// Runs every time, so e.g. a -9 reply always reaches the handler as onError(-9, "").
			request.responseHandler.onError(result.getCode(), "");
		}
	}
}
