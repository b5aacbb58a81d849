/*
 * Closes the coupon detail web page from showPopupWithTitle by popping the triple view's stack,
 * when it can pop.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class TripleBackListenerC implements OnCloseListener {

	private FloatTripleTabView owner;


	TripleBackListenerC (FloatTripleTabView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClose() {
		if (owner.pageStack.canPop()) {
			owner.popPage();
		}
	}
}
