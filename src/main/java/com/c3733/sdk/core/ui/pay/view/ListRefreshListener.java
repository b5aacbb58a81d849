package com.c3733.sdk.core.ui.pay.view;

import com.c3733.sdk.core.support.v4.e.x;

final class ListRefreshListener implements x {
	private RecordListView owner;

	ListRefreshListener(RecordListView owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.reload();
	}
}
