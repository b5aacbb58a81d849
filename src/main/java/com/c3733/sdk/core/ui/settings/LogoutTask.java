/*
 * Runnable that the settings page posts to the main thread after a short delay to perform the core
 * logout.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.CoreApi;

final class LogoutTask implements Runnable {
	private SettingsPage page;

	LogoutTask(SettingsPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		CoreApi.getCoreApi().logout();
	}
}
