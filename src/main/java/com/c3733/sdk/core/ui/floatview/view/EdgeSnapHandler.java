/*
 * Runs when the button's delayed message arrives, two seconds after a release. It clears the
 * icon's translation, re-reads the screen size, then slides the icon half a button off its docked
 * edge over 200 ms. The animator is stored on the button so a touch can cancel it.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

final class EdgeSnapHandler extends Handler {
    final FloatSpeedButton view;

    EdgeSnapHandler(FloatSpeedButton view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        view.resetIconOffset();
        view.refreshScreenSize();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.view.getLayoutParams();
        // slide the icon half out of the screen at its edge
        if (this.view.portrait) {
            // Example: screenWidth 1080 and size 150 put the split at 465, so x 0 slides to -75
            // and x 930 slides to +75.
            boolean isLeft = params.x < this.view.screenWidth / 2 - this.view.size / 2;
            this.view.snapAnimator = ObjectAnimator.ofFloat(this.view.iconView, "translationX", new float[]{isLeft ? -this.view.size / 2 : this.view.size / 2});
        } else {
            boolean isTop = params.y < this.view.screenHeight / 2 - this.view.size / 2;
            this.view.snapAnimator = ObjectAnimator.ofFloat(this.view.iconView, "translationY", new float[]{isTop ? -this.view.size / 2 : this.view.size / 2});
        }
        this.view.snapAnimator.setDuration(200L).addListener(new EdgeSnapAnimatorListener(this));
        this.view.snapAnimator.start();
    }
}
