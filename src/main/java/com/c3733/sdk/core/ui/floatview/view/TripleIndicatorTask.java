package com.c3733.sdk.core.ui.floatview.view;

import android.graphics.Color;

/**
 * Applies the initial or post-rotation indicator position and highlight. No tab is black until
 * this runs.
 */
final class TripleIndicatorTask implements Runnable {

	private FloatTripleTabView owner;

	TripleIndicatorTask(FloatTripleTabView owner) {
		this.owner = owner;
	}

	/**
	 * pager.getCurrentItem() is used as an index into tabViews, so it must stay within 0 to 2. Other tabs are
	 * not reset here; onPageSelected does that.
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
