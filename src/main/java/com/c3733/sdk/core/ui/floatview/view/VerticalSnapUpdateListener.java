package com.c3733.sdk.core.ui.floatview.view;

import android.animation.ValueAnimator;

/**
 * Drives the vertical edge snap (landscape): each frame moves the button to the animated y with x
 * fixed.
 */
final class VerticalSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private FloatSpeedButton view;
    private int targetPosition;
    private int crossPosition;

    VerticalSnapUpdateListener(FloatSpeedButton view, int targetPosition, int crossPosition) {
        this.view = view;
        this.targetPosition = targetPosition;
        this.crossPosition = crossPosition;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (this.view.dragListener != null) {
            // The last frame reports drag end instead of a move, as in SnapUpdateListener.
            if (value == this.targetPosition) {
                this.view.dragListener.onDragEnd(this.view);
            } else {
                this.view.dragListener.onDragMove(this.view, this.crossPosition, (int) value);
            }
        }
    }
}
