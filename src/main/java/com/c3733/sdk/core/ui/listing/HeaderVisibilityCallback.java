/*
 * Toggles GiftHeaderView's bottom banner from a Boolean sent by the gift list. True hides the
 * banner; false calls refreshVisibility, which shows it only when the push service is unavailable.
 */
package com.c3733.sdk.core.ui.listing;

import android.view.View;

import com.c3733.sdk.core.display.callback.Callback;

final class HeaderVisibilityCallback implements Callback {

	private GiftHeaderView owner;

	HeaderVisibilityCallback(GiftHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Object isVisible) {
		Boolean show = (Boolean) isVisible;
		if (owner.bottomBanner != null)
			if (!show)
				owner.bottomBanner.refreshVisibility();
			else
				owner.bottomBanner.setVisibility(View.GONE);
	}
}
