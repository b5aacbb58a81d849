/*
 * Action given to the prompt dialog; when run, it asks the server for the settings list again.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.display.callback.Action;

/**
 * 刷新监听器2
 */
final class RefreshListenerTwo implements Action {
	private SettingsPage page;

	RefreshListenerTwo(SettingsPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.refreshData();
	}
}
