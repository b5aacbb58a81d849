/*
 * Tracks the landscape close animation. The dialog is marked as animating while it runs; at the
 * end the overlay is dismissed, the sliding view is moved back to x 0 for the next showing, and
 * the page is released.
 */
package com.c3733.sdk.core.widget.dialog;

import android.view.animation.Animation;

/* 划出动画效果 */
final class SlideInAnimationListener implements Animation.AnimationListener {

	private SwipeDismissDialog owner;

	SlideInAnimationListener(SwipeDismissDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animating = false;
		owner.overlay.dismiss();
		owner.slidingView.setX(0);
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
