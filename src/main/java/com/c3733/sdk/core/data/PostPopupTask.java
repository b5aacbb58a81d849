/*
 * Hides the loading dialog and shows the reply's message in a one-button dialog, or in a toast if
 * the dialog cannot be shown. It then reports the code to the caller with an empty message.
 */
package com.c3733.sdk.core.data;

import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * Code -30 on a post request, as PopupTask does for get requests: a one-button dialog, then
 * onError with the code.
 */
final class PostPopupTask implements Runnable, DialogCallback {

	private PostRequest request;
	private LoginResult result;

	PostPopupTask(PostRequest request, LoginResult result) {
		this.request = request;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			LoadingDialogManager.hideLoading();
			if (!TextUtils.isEmpty(result.getMsg())) {
				new ConfirmDialog(GameSDK.defaultSDK().getActivityContext()).show(UiStrings.tipTitle,
						result.getMsg(), UiStrings.popupConfirmText, null, this);
			}
		} catch (Exception e) {
			// The toast fallback covers failures such as there being no usable activity context.
			if (!TextUtils.isEmpty(result.getMsg())) {
				ParamFactory.showToast(result.getMsg());
			}
		} finally {
			// This is in finally, so onError is reached even when the message is empty and nothing
			// is shown.
			request.responseHandler.onError(result.getCode(), "");
		}
	}

	/**
	 * Both buttons only close the dialog; the error was already reported in run.
	 */
	@Override
	public final void onConfirm() {
	}

	@Override
	public final void onCancel() {
	}
}
