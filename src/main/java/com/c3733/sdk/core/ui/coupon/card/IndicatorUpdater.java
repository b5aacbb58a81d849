/*
 * Runnable posted by CouponTabView2 that centres the indicator under the current pager item's tab
 * and marks that tab black and bold, using tab widths measured after layout.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.graphics.Color;

final class IndicatorUpdater implements Runnable {

	private CouponTabView2 owner;

	IndicatorUpdater(CouponTabView2 owner) {

		this.owner = owner;

	}

	@Override
	public final void run() {

		int tabWidth = owner.tabViews[0].getWidth();
		owner.indicator.setTranslationX(tabWidth * owner.pager.getCurrentItem() + tabWidth / 2
				- owner.designToPx(16));

		owner.tabViews[owner.pager.getCurrentItem()].setTextColor(Color.BLACK);
		owner.tabViews[owner.pager.getCurrentItem()].getPaint().setFakeBoldText(true);

	}
}
