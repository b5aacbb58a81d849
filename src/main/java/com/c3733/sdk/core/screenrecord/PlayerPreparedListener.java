/*
 * Once the player is prepared, hides the loading dialog, fits the activity's surface to the
 * video's proportions, then starts playback.
 */
package com.c3733.sdk.core.screenrecord;

import android.media.MediaPlayer;

import com.c3733.sdk.core.util.LoadingDialogManager;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    private VideoPlayActivity activity;

    PlayerPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        LoadingDialogManager.hideLoading();
        activity.adjustSurfaceSize(mp);
        mp.start();
    }
}
