package com.c3733.sdk.core.data;

import com.c3733.sdk.GameSDK;

/**
 * Runs after the session-invalid dialog is confirmed: the player is logged out, to log in again.
 */
final class CloseDialogDelayTask implements Runnable {

	private CloseDialogCallback callback;

	CloseDialogDelayTask(CloseDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		GameSDK.defaultSDK().logout();
	}
}
