/*
 * Draws one row of the recorded-video list: a thumbnail with a centred play icon on the left, a
 * delete button at top right and a creation time at bottom right. The adapter binds data through
 * setItem, which must run before any click, since both click paths read item. Tapping the
 * thumbnail launches VideoPlayActivity with the item's video path. Tapping delete asks for
 * confirmation, after which DeleteConfirmListener sends the delete request.
 */
package com.c3733.sdk.core.screenrecord.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.screenrecord.VideoPlayActivity;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class VideoItemView extends ScaledRelativeLayout {

    VideoItem item;

    private ImageView thumbnailView;
    private TextView deleteButton;
    private TextView timeView;

    /**
     * Adapter that created this row; DeleteResponseHandler calls its removeItem after a successful
     * delete.
     */
    VideoListAdapter listener;

    public VideoItemView(Context context, VideoListAdapter l) {
        super(context);
        listener = l;
    }

    @Override
    protected final void initData() {
        // Both clickable views come from initView, which therefore has to run first.
        deleteButton.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        RelativeLayout child = new RelativeLayout(context);
        LayoutParams lp = new LayoutParams(getPixelWith750(260), getPixelWith750(150));

        // thumb
        thumbnailView = new ImageView(context);
        LayoutParams child_lp = new LayoutParams(getPixelWith750(260), getPixelWith750(150));
        child_lp.setMargins(getPixelWith750(35), getPixelWith750(25), getPixelWith750(35), getPixelWith750(25));
        thumbnailView.setLayoutParams(child_lp);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnailView.setImageDrawable(ResourceLoader.getCachedDrawable("pic_game_video"));
        thumbnailView.setBackgroundColor(Color.GRAY);
        child.addView(thumbnailView);

        //play icon
        ImageView playIcon = new ImageView(context);
        child_lp = new LayoutParams(getPixelWith750(47), getPixelWith750(47));
        // Centred in the thumbnail's container, so the icon sits over the thumbnail.
        child_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        playIcon.setLayoutParams(child_lp);
        playIcon.setImageDrawable(ResourceLoader.getCachedDrawable("icon_play_white"));
        child.addView(playIcon);

        addView(child, lp);

        // delete button
        deleteButton = ViewFactory.createTextView(context, UiStrings.deleteText, Color.RED, getPixelWith750(28));
        deleteButton.setPadding(getPixelWith750(30), getPixelWith750(25), getPixelWith750(30), 0);
        child_lp = new LayoutParams(-2, -2);
        // The delete and time views both align right; the time view also aligns to the bottom,
        // which places it under the delete button.
        child_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(deleteButton, child_lp);

        // date
        timeView = ViewFactory.createTextView(context, "--", 0xff9a9a9a, getPixelWith750(24));
        timeView.setPadding(getPixelWith750(30), 0, getPixelWith750(30), getPixelWith750(25));
        child_lp = new LayoutParams(-2, -2);
        child_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        child_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(timeView, child_lp);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    public final void setItem(VideoItem l) {
        item = l;
        // createTime is in seconds, and 0 leaves the previous text ("--" on a new row).
        // Multiplying by 1000L converts to milliseconds in long arithmetic, so 3,000,000 seconds
        // gives 3,000,000,000 ms instead of overflowing int. SimpleDateFormat uses the default
        // time zone and locale.
        if (l.createTime != 0) {
            timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l.createTime * 1000L)));
        }

        requestLayout();
    }

    @Override
    public final void onClick(View v) {
        if (v == deleteButton) {
            // The dialog is shown on the SDK's activity context, not this view's; confirming
            // triggers DeleteConfirmListener.onConfirm.
            new ConfirmDialog(GameSDK.defaultSDK().getActivityContext()).show(UiStrings.confirmDeleteVideoText, UiStrings.deleteText, UiStrings.cancelText, new DeleteConfirmListener(this));
        } else if (v == thumbnailView) {
            Map<String, String> data = new HashMap<String, String>();
            // The path goes under VIDEO_PATH, the key VideoPlayActivity reads in onCreate.
            data.put(VideoPlayActivity.VIDEO_PATH, item.videoPath);
            SdkLauncher.startProxyActivityWithExtras(GameSDK.defaultSDK().getActivityContext(), VideoPlayActivity.class, data);
        }
    }
}
