/*
 * Close callback for titled pages. It pops the dialog's top page, or animates the dialog closed
 * when nothing can be popped.
 */
package com.c3733.sdk.core.widget.dialog;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class FloatCancelListener implements OnCloseListener {

	private SwipeDismissDialog owner;

	FloatCancelListener(SwipeDismissDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClose() {
		owner.dismissOrSlideOut();
	}

}
