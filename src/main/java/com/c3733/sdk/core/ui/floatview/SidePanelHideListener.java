/*
 * Finishes the overlay hide animation. It holds FloatPanel.animating while running, then releases
 * the detail page and hides the overlay container.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.animation.Animation;

final class SidePanelHideListener implements Animation.AnimationListener {
    private FloatPanel panel;

    SidePanelHideListener(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.animating = false;
        panel.dismissDetail();
    }

    @Override
    public final void onAnimationRepeat(Animation a) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.animating = true;
    }
}
