/*
 * Dismisses the titled item page from showItemPopup by popping the triple view's stack when it can
 * pop.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class TripleCallbackB implements DismissCallback {

	private FloatTripleTabView owner;


	TripleCallbackB (FloatTripleTabView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		if (owner.pageStack.canPop()) {
			owner.popPage();
		}
	}
}
