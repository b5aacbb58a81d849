package com.c3733.sdk.core.screenrecord.dialog;

import android.view.animation.Animation;

/**
 * The record dialog's close animation: no second close starts while it runs, and the dialog goes
 * when it ends.
 */
final class HideAnimationListener implements Animation.AnimationListener {

    private RecordDialog owner;

    HideAnimationListener(RecordDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.dismissing = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.dialog.dismiss();
        owner.dismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
