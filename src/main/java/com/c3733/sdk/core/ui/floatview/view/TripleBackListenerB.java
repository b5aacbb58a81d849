/*
 * Closes the titled web page from showPopup by popping the triple view's stack, only when it can
 * pop.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class TripleBackListenerB implements OnCloseListener {

	private FloatTripleTabView owner;


	TripleBackListenerB (FloatTripleTabView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClose() {
		if (owner.pageStack.canPop()) {
			owner.popPage();
		}
	}
}
