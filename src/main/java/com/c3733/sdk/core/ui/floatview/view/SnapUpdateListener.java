/*
 * Per-frame update for FloatSpeedButton's portrait edge snap: each animated X value moves the
 * button through dragListener, with Y held at crossPosition.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.animation.ValueAnimator;

final class SnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private FloatSpeedButton view;
    private int targetPosition;
    private int crossPosition;

    SnapUpdateListener(FloatSpeedButton view, int targetPosition, int crossPosition) {
        this.view = view;
        this.targetPosition = targetPosition;
        this.crossPosition = crossPosition;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (this.view.dragListener != null) {
            // The frame whose value equals the target calls onDragEnd instead of a move; if the
            // drop point was already the edge, that happens on the first frame.
            if (value == this.targetPosition) {
                this.view.dragListener.onDragEnd(this.view);
            } else {
                this.view.dragListener.onDragMove(this.view, (int) value, this.crossPosition);
            }
        }
    }
}
