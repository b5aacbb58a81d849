/*
 * Reloads all welfare sections on a pull-to-refresh, passing false so no loading dialog appears.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
	private WelfareView panel;

	RefreshListener(WelfareView panel) {
		this.panel = panel;
	}

	@Override
	public void onRefresh() {
		panel.loadData(false);
	}
}
