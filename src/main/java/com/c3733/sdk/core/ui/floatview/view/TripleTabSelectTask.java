/*
 * Runs the delayed tab switch that selectTabDelayed posts, moving the pager to the requested tab.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class TripleTabSelectTask implements Runnable {

	private FloatTripleTabView owner;
	private int tabIndex;

	TripleTabSelectTask(FloatTripleTabView owner,int tabIndex) {
		this.owner = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void run() {
		// The check is against the pager's child count, not its page count, so a request made
		// before the page views are added is dropped, not retried.
		if (owner.pager != null
				&& tabIndex < owner.pager.getChildCount()) {
			owner.pager.setCurrentItem(tabIndex);
		}
	}
}
