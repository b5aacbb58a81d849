/*
 * Closes the web page that showPopup opens for a noTitleFlag title by popping the dual view's
 * stack, if it can pop.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class DualBackListenerA implements OnCloseListener {

	private FloatDualTabView owner;


	DualBackListenerA (FloatDualTabView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClose() {
		if (owner.pageStack.canPop()) {
			owner.popPage();
		}
	}
}
