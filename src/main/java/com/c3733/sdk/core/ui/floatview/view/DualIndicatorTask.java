package com.c3733.sdk.core.ui.floatview.view;

import android.graphics.Color;

/**
 * Positions the indicator and highlights the current tab after the delayed post.
 */
final class DualIndicatorTask implements Runnable {

	private FloatDualTabView owner;

	DualIndicatorTask(FloatDualTabView owner) {
		this.owner = owner;
	}

	/**
	 * pager.getCurrentItem() indexes tabViews, so it must be 0 or 1. Other tabs are not reset here.
	 */
	@Override
	public final void run() {
		int tabWidth = owner.tabViews[0].getWidth();
		owner.indicator.setTranslationX(tabWidth * owner.pager.getCurrentItem()
				+ tabWidth / 2 - owner.getPixelWith750(16));
		owner.tabViews[owner.pager.getCurrentItem()]
				.setTextColor(Color.BLACK);
		owner.tabViews[owner.pager.getCurrentItem()].getPaint()
				.setFakeBoldText(true);
	}
}
