/*
 * Closes the titled web page that showPopup opens by popping the dual view's stack, only when it
 * can pop.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class DualBackListenerB implements OnCloseListener {

	private FloatDualTabView owner;


	DualBackListenerB (FloatDualTabView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClose() {
		if (owner.pageStack.canPop()) {
			owner.popPage();
		}
	}
}
