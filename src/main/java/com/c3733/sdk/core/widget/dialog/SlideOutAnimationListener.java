/*
 * Tracks the portrait slide-down close. The animating flag blocks repeated close requests while it
 * runs, and at the end the overlay is dismissed and the page is released.
 */
package com.c3733.sdk.core.widget.dialog;

import android.view.animation.Animation;

/* 划下动画效果 */
final class SlideOutAnimationListener implements Animation.AnimationListener {

	private SwipeDismissDialog owner;

	SlideOutAnimationListener(SwipeDismissDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animating = false;
		owner.overlay.dismiss();
		owner.dismiss();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.animating = true;
	}

}
