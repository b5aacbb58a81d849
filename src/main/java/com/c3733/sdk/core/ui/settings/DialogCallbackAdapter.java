/*
 * Bridges the logout confirmation dialog to the settings page: confirming schedules the logout
 * through the handler's page, and cancelling leaves everything unchanged.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class DialogCallbackAdapter implements DialogCallback {
	private SettingsResponseHandler handler;

	DialogCallbackAdapter(SettingsResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onConfirm() {
		handler.page.scheduleLogout();
	}

	@Override
	public final void onCancel() {

		// do nothing
	}
}
