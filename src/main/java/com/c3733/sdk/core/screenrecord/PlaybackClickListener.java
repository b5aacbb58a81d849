package com.c3733.sdk.core.screenrecord;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A tap on the video pauses it and shows the play layer, or plays it again and hides the layer.
 */
final class PlaybackClickListener implements View.OnClickListener {

    private VideoPlayActivity activity;
    private RelativeLayout loPlay;
    private RelativeLayout loRoot;

    PlaybackClickListener(VideoPlayActivity activity, RelativeLayout loPlay, RelativeLayout loRoot) {
        this.activity = activity;
        this.loPlay = loPlay;
        this.loRoot = loRoot;
    }

    @Override
    public final void onClick(View v) {
        if (activity.player == null) {
            return;
        }
        if (activity.player.isPlaying()) {
            activity.player.pause();
            if (loPlay.getParent() == null) {
                loRoot.addView(loPlay);
            }
        } else {
            activity.player.start();
            loRoot.removeView(loPlay);
        }
    }
}
