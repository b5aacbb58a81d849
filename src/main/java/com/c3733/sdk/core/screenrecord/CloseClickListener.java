package com.c3733.sdk.core.screenrecord;

import android.view.View;

/**
 * The player's close button: the screen goes (onDestroy releases the player).
 */
final class CloseClickListener implements View.OnClickListener {

    private VideoPlayActivity activity;

    CloseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
