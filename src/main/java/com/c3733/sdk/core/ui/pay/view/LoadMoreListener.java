/*
 * Bridges the load-more event to RecordListView.loadPage with the list's current next page number.
 */
package com.c3733.sdk.core.ui.pay.view;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
	private RecordListView owner;

	LoadMoreListener(RecordListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadMore() {
		owner.loadPage(owner.page);
	}
}
