/*
 * Confirm handler for the real-name dialog from ResultDialogTask: confirming opens a FloatAlert
 * with show(false), and cancelling does nothing.
 */
package com.c3733.sdk.core.data;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;

final class LoginDialogCallback implements DialogCallback {

	private ResultDialogTask task;

	LoginDialogCallback(ResultDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onConfirm() {
		new FloatAlert(GameSDK.defaultSDK().getActivityContext()).show(false);
	}

	@Override
	public final void onCancel() {

	}
}
