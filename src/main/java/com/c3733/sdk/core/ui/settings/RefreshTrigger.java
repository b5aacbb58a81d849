/*
 * Pull-to-refresh listener that reloads the settings list; after a first successful load,
 * refreshData skips the loading dialog.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

/**
 * 刷新触发器
 */
final class RefreshTrigger implements OnRefreshListener {
	private SettingsPage page;

	RefreshTrigger(SettingsPage page) {
		this.page = page;
	}

	@Override
	public final void onRefresh() {
		page.refreshData();
	}
}
