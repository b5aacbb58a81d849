/*
 * Forwards a cancel of the dialog, such as a back press on a cancelable dialog, to the owning
 * BaseDialog's onCancelled hook.
 */
package com.c3733.sdk.core.widget.dialog;

import android.content.DialogInterface;

final class BaseDialogCancelListener implements DialogInterface.OnCancelListener {

	private BaseDialog owner;

	BaseDialogCancelListener(BaseDialog baseDialog) {
		this.owner = baseDialog;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.onCancelled();
	}

}
