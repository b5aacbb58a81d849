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
	 * pager.c() is used as an index into tabViews, so it must stay within 0 to 2. Other tabs are
	 * not reset here; a_ does that.
	 */
	@Override
	public final void run() {
		int tabWidth = owner.tabViews[0].getWidth();
		owner.indicator.setTranslationX(tabWidth * owner.pager.c()
				+ tabWidth / 2 - owner.getPixelWith750(16));
		owner.tabViews[owner.pager.c()]
				.setTextColor(Color.BLACK);
		owner.tabViews[owner.pager.c()].getPaint()
				.setFakeBoldText(true);
	}
}
