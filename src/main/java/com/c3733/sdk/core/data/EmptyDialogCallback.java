/*
 * Dialog callback whose confirm and cancel both do nothing; PopupTask uses it for a notice that
 * needs no follow-up action.
 */
package com.c3733.sdk.core.data;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class EmptyDialogCallback implements DialogCallback {

	private PopupTask task;

	EmptyDialogCallback(PopupTask task) {
		this.task = task;
	}

	@Override
	public final void onConfirm() {

	}

	@Override
	public final void onCancel() {

	}
}
