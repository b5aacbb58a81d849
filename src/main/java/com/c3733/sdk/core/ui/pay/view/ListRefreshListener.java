/*
 * Bridges the pull-to-refresh gesture to RecordListView.reload, which restarts loading from page
 * one.
 */
package com.c3733.sdk.core.ui.pay.view;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class ListRefreshListener implements OnRefreshListener {
	private RecordListView owner;

	ListRefreshListener(RecordListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		owner.reload();
	}
}
