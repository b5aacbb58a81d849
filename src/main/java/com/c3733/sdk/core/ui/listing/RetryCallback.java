package com.c3733.sdk.core.ui.listing;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

/**
 * Load-more requests owner.page, which already points past the last non-empty page loaded.
 */
final class RetryCallback implements OnLoadMoreListener {

	private CouponListPanel owner;

	RetryCallback(CouponListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadMore() {
		owner.requestPage(owner.page, false);
	}
}
