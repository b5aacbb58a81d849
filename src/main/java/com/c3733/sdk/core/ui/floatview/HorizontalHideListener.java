/*
 * Finishes the landscape hide animation. Its start sets FloatPanel.animating; its end clears the
 * flag, dismisses the dialog, resets the x offset left by dragging, and releases any pending web
 * page.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.animation.Animation;

final class HorizontalHideListener implements Animation.AnimationListener {
    private FloatPanel panel;

    HorizontalHideListener(FloatPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.animating = false;
        panel.dialog.dismiss();
        // Resets the x offset so a partial drag does not carry over into the next show.
        panel.rootLayout.setX(0.0F);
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
