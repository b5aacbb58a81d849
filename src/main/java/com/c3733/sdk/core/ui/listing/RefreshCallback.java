package com.c3733.sdk.core.ui.listing;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class RefreshCallback implements OnRefreshListener {

	private CouponListPanel owner;

	RefreshCallback(CouponListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onRefresh() {
		// Pull-to-refresh resets to page 1 without the loading dialog, so ListResponseHandler
		// replaces the list rather than appending to it.
		owner.page = 1;
		owner.requestPage(owner.page, false);
	}
}
