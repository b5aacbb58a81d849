package com.c3733.sdk.core.ui.listing;

import com.c3733.sdk.core.display.callback.Callback;

/**
 * Passes a string chosen in the gift list adapter to the host's showPopupOrFallback with an empty
 * second argument. Nothing happens while host is null.
 */
final class TextSelectCallback implements Callback {

	private CouponListPanel owner;

	TextSelectCallback(CouponListPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Object item) {
		String couponCode = (String) item;
		if (owner.host != null)
			owner.host.showPopupOrFallback(couponCode, "");
	}
}
