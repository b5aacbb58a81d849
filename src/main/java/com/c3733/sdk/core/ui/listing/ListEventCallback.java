/*
 * Forwards card selections from the gift list adapter to the panel's host, which shows the coupon
 * list for that card. onAction performs no visible action.
 */
package com.c3733.sdk.core.ui.listing;

import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.exchange.adapter.ItemActionListener;
import com.c3733.sdk.core.util.CardInfo;

final class ListEventCallback implements ItemActionListener {

	private CouponListPanel owner;

	ListEventCallback(CouponListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(CardInfo card) {
		owner.host.showCouponList(card);
	}

	@Override
	public final void onAction() {
		FloatTripleTabView floatTripleTabView = owner.host;
	}
}
