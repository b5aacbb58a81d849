/*
 * Finishes the portrait hide animation. It holds FloatPanel.animating while running, then
 * dismisses the dialog and releases any pending web page. The y position is not reset here.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.animation.Animation;

final class VerticalHideListener implements Animation.AnimationListener {
    private FloatPanel panel;

    VerticalHideListener(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.animating = false;
        panel.dialog.dismiss();
        if (panel.pendingPanel != null) {
            panel.pendingPanel.release();
            panel.pendingPanel = null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation a) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.animating = true;
    }

}
