package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.support.v4.e.x;

final class RefreshListener implements x {
	private WelfareView panel;

	RefreshListener(WelfareView panel) {
		this.panel = panel;
	}

	/**
	 * Pull-to-refresh reloads all four sections, passing showLoading false.
	 */
	@Override
	public void a() {
		panel.loadData(false);
	}
}
