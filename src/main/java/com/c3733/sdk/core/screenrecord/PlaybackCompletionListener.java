package com.c3733.sdk.core.screenrecord;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

/**
 * At the end of the video the play layer shows over it, so a tap can play it again.
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private VideoPlayActivity activity;
    private RelativeLayout loPlay;
    private RelativeLayout loRoot;

    PlaybackCompletionListener(VideoPlayActivity activity, RelativeLayout loPlay, RelativeLayout loRoot) {
        this.activity = activity;
        this.loPlay = loPlay;
        this.loRoot = loRoot;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (loPlay.getParent() == null) {
            loRoot.addView(loPlay);
        }
    }
}
