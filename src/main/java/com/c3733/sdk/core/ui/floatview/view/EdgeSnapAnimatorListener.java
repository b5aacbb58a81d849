/*
 * Clears FloatSpeedButton's snapAnimator reference when the half-hide slide started by
 * EdgeSnapHandler ends; start, repeat and cancel do nothing.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.animation.Animator;

final class EdgeSnapAnimatorListener implements Animator.AnimatorListener {
    private EdgeSnapHandler handler;

    EdgeSnapAnimatorListener(EdgeSnapHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // With the field null, the next touch-down finds no animator left to cancel.
        this.handler.view.snapAnimator = null;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
