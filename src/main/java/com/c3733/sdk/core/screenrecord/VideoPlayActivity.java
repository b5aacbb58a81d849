/*
 * Plays one video full screen, from a local file when the path names an existing file, otherwise
 * from the path string handed to MediaPlayer. onCreate builds the views, sets the data source and
 * wires the listeners. Preparation waits for the surface: surfaceCreated attaches it and calls
 * prepareAsync once, showing a loading dialog that PlayerPreparedListener hides before it sizes
 * the surface and starts playback. The surface size is recomputed on configuration changes, and
 * onDestroy stops and releases the player.
 */
package com.c3733.sdk.core.screenrecord;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.BaseActivity;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoPlayActivity extends BaseActivity
        implements SurfaceHolder.Callback {

    /**
     * Intent extra key for the video path; VideoItemView puts the item's path under it when it
     * launches this activity.
     */
    public final static String VIDEO_PATH = "video_path";

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private ImageView playButton;
    private ImageView closeButton;

    /**
     * Package-visible; adjustSurfaceSize reads the video size from this field, and onDestroy sets
     * it to null.
     */
    MediaPlayer player;
    private String videoPath;
    /**
     * Set on the first surfaceCreated so prepareAsync runs only once, because MediaPlayer rejects
     * a second prepare on a player that is preparing or prepared.
     */
    private boolean prepareStarted;

    /**
     * <br>功能简述: 调整surfaceview 显示的大小以保证播放的视频不变形
     *
     * @param mp MediaPlayer
     */
    final void adjustSurfaceSize(MediaPlayer mp) {
        if (null != mp && null != surfaceView) {
            int aspectWidth = player.getVideoWidth();
            int aspectHeight = player.getVideoHeight();

            // The display size is read on every call, so after a rotation the new width and height
            // are used.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int maxWidth = dm.widthPixels;
            int maxHeight = dm.heightPixels;

            // Scales by the width ratio first and switches to the height ratio if the scaled
            // height would overflow the screen. Example: a 720x1280 video on a 1920x1080 screen
            // gives 720/1920 = 0.375, and 1280/0.375 ≈ 3413 > 1080. The factor therefore becomes
            // 1280/1080 ≈ 1.185, and the surface is about 607x1080.
            float appliedFactor = (float) aspectWidth / maxWidth;
            if ((aspectHeight / appliedFactor) > maxHeight) {
                appliedFactor = (float) aspectHeight / maxHeight;
            }

            surfaceView.getLayoutParams().width = ((int) (aspectWidth / appliedFactor));
            surfaceView.getLayoutParams().height = ((int) (aspectHeight / appliedFactor));

            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.width = (int) (aspectWidth / appliedFactor);
            lp.height = (int) (aspectHeight / appliedFactor);
            surfaceView.setLayoutParams(lp);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-fits the surface to the rotated screen; adjustSurfaceSize does nothing once onDestroy
        // has nulled the player.
        adjustSurfaceSize(player);
    }

    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        // root
        RelativeLayout loRoot = new RelativeLayout(getActivity());
        loRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        loRoot.setBackgroundColor(Color.BLACK);

        //surface view
        surfaceView = new SurfaceView(getActivity());
        // -1 is MATCH_PARENT, so the surface fills the root until adjustSurfaceSize sets exact
        // pixels after preparation.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loRoot.addView(surfaceView, lp);
        this.setContentView(loRoot);

        //play layer
        RelativeLayout loPlay = new RelativeLayout(getActivity());
        loPlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        //play button
        playButton = new ImageView(getActivity());
        lp = new RelativeLayout.LayoutParams(ScreenUtils.designToPx(91), ScreenUtils.designToPx(91));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        playButton.setLayoutParams(lp);
        playButton.setImageDrawable(ResourceLoader.getCachedDrawable("icon_play"));
        loPlay.addView(playButton);

        //close button
        closeButton = new ImageView(getActivity());

        lp = new RelativeLayout.LayoutParams(ScreenUtils.designToPx(66), ScreenUtils.designToPx(66));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(ScreenUtils.designToPx(25), ScreenUtils.designToPx(25), ScreenUtils.designToPx(25), ScreenUtils.designToPx(25));
        closeButton.setImageDrawable(ResourceLoader.getCachedDrawable("close_white"));
        loRoot.addView(closeButton, lp);

        //media player
        player = new MediaPlayer();

        videoPath = this.getActivity().getIntent().getStringExtra(VIDEO_PATH);

        try {
            //set the video path
            File file = new File(videoPath);
            // An existing file is opened and its descriptor is passed; MediaPlayer lets the caller
            // close the descriptor as soon as setDataSource returns, which the finally block does.
            // Any other path goes to setDataSource as a string.
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    player.setDataSource(inputStream.getFD());
                } finally {
                    inputStream.close();
                }
            } else
                player.setDataSource(videoPath);
        } catch (IOException e) {
            // On failure the error is logged and the screen is closed.
            e.printStackTrace();
            getActivity().finish();
            return;
        }

        /*******************************listener********************************/
        //当MediaPlayer对象调用prepare()方法后即会触发该事件的监听器
        //该方法会做播放前的准备工作
        player.setOnPreparedListener(new PlayerPreparedListener(this));

        //当音频播放完毕时触发该事件
        //该方法会在MediaPlayer播放完成后触发
        player.setOnCompletionListener(new PlaybackCompletionListener(this, loPlay, loRoot));

        //监听视频区域的点击事件
        surfaceView.setOnClickListener(new PlaybackClickListener(this, loPlay, loRoot));

        closeButton.setOnClickListener(new CloseClickListener(this));

        //initialize surface holder
        surfaceHolder = surfaceView.getHolder();
        // Preparation is deferred until this callback reports that the surface exists.
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only while playing, then resets and releases; nulling the field makes later
        // adjustSurfaceSize calls see the player as gone.
        if (null != player) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {


        // The surface is attached on every creation, because SurfaceView hands out a new Surface
        // each time it comes back; preparation starts only the first time.
        Surface surface = holder.getSurface();
        player.setSurface(surface);
        if (!prepareStarted) {
            prepareStarted = true;
            player.prepareAsync();

            // The dialog stays up until PlayerPreparedListener.onPrepared hides it.
            LoadingDialogManager.showLoadingDialog(getActivity(), UiStrings.loadingText, true);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
