package com.c3733.sdk.core.screenrecord.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ImageSelectListener;
import com.c3733.sdk.core.SelectImageActivity;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.SdkLauncher;

import java.io.File;

/**
 * Records the game's screen to an mp4 in the app's "record" folder. The system asks the player
 * first (its prompt runs from SelectImageActivity); the recording ends when the player stops the
 * screen capture from the system's controls.
 */
public final class ScreenRecordHelper {

    private static final ScreenRecordHelper instance = new ScreenRecordHelper();

    private MediaProjection projection;
    private MediaRecorder recorder;
    private VirtualDisplay display;
    private boolean recording;

    private ScreenRecordHelper() {
    }

    public static ScreenRecordHelper getInstance() {
        return instance;
    }

    /**
     * Asks for the screen capture; nothing happens while a recording runs.
     */
    public final void startRecording() {
        if (recording) {
            return;
        }
        SelectImageActivity.setOnImageSelectListener(new CaptureRequestListener(this));
        SdkLauncher.startProxyActivity(GameSDK.defaultSDK().getActivityContext(), SelectImageActivity.class);
    }

    /**
     * The player allowed the capture: the screen goes to a new file through a recorder.
     */
    final void begin(int resultCode, Intent data) {
        Context context = GameSDK.defaultSDK().getContext();
        File dir = context.getExternalFilesDir("record");
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            CommonUtils.showToast(UiStrings.createFolderFailedText);
            return;
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Encoders want even sizes.
            int width = metrics.widthPixels / 2 * 2;
            int height = metrics.heightPixels / 2 * 2;
            MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(resultCode, data);
            recorder = new MediaRecorder();
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath());
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoEncodingBitRate(4 * 1024 * 1024);
            recorder.setVideoFrameRate(30);
            recorder.prepare();
            // The callback comes first: the system wants it before the display is made.
            projection.registerCallback(new ProjectionStopCallback(this), new Handler(Looper.getMainLooper()));
            display = projection.createVirtualDisplay("screen_record", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
            recording = true;
        } catch (Exception e) {
            Logger.logStackTrace(e);
            stop();
            CommonUtils.showToast(UiStrings.recordErrorText);
        }
    }

    /**
     * The capture ended (or could not start): the file is closed and everything released.
     */
    final void stop() {
        if (recorder != null) {
            try {
                if (recording) {
                    recorder.stop();
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
            recorder.release();
            recorder = null;
        }
        if (display != null) {
            display.release();
            display = null;
        }
        if (projection != null) {
            MediaProjection ended = projection;
            projection = null;
            ended.stop();
        }
        recording = false;
    }

    /**
     * Relays the system's capture prompt: SelectImageActivity shows it and hands back the answer.
     */
    private static final class CaptureRequestListener implements ImageSelectListener {

        private ScreenRecordHelper helper;

        CaptureRequestListener(ScreenRecordHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void select(Activity activity) {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            activity.startActivityForResult(manager.createScreenCaptureIntent(), SelectImageActivity.REQ_VIDEO);
        }

        @Override
        public final void onFailure() {
            CommonUtils.showToast(UiStrings.recordInitFailedText);
        }

        @Override
        public final void onResult(int resultCode, Intent data) {
            // A refusal leaves everything as it was.
            if (resultCode == Activity.RESULT_OK) {
                helper.begin(resultCode, data);
            }
        }
    }

    /**
     * The player stopped the capture (or the system did): the recording ends.
     */
    private static final class ProjectionStopCallback extends MediaProjection.Callback {

        private ScreenRecordHelper helper;

        ProjectionStopCallback(ScreenRecordHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void onStop() {
            helper.stop();
        }
    }
}
