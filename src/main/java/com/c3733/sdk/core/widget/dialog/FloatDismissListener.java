/*
 * Close callback for untitled pages, passed to loadPageWithCallback. It pops the dialog's top
 * page, or closes the dialog when nothing can be popped.
 */
package com.c3733.sdk.core.widget.dialog;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class FloatDismissListener implements OnCloseListener {

	private SwipeDismissDialog owner;

	FloatDismissListener(SwipeDismissDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClose() {
		owner.dismissOrSlideOut();
	}
}
