/*
 * Builds a banner card: a full-size background image with a bold-flagged white title near the top
 * and a smaller white subtitle near the bottom, both indented from the left. bind fills it from a
 * MenuItem, loading the icon through ImageLoaderHelper with a rounded grey placeholder, and hides
 * the whole view when given null. A tap on the inner card reaches onClick, which opens the stored
 * item's action through SdkLauncher. All sizes pass through getPixelWith750.
 */
package com.c3733.sdk.core.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class BannerView extends ScaledRelativeLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Set by bind and read by onClick; null until the first non-null bind, so a tap before that
     * does nothing.
     */
    private MenuItem data;

    public BannerView(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Context context) {
        RelativeLayout content = new RelativeLayout(context);
        // The listener is this view itself, so taps on the inner card call onClick below.
        content.setOnClickListener(this);
        // The card is 145 units high with 20 units above it, both converted with getPixelWith750.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getPixelWith750(145));
        lp.topMargin = getPixelWith750(20);
        addView(content, lp);

        imageView = new ImageView(context);
        imageView.setId(imageView.hashCode());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        content.addView(imageView, params);

        titleView = ViewFactory.createTextView(context, "", 0xFFFFFFFF, Gravity.LEFT, true, getPixelWith750(33));
        titleView.setId(titleView.hashCode());
        titleView.setSingleLine();
        // Long titles stay on one line and end with an ellipsis; the subtitle is set up the same
        // way.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.topMargin = getPixelWith750(30);
        // Title and subtitle share the 185-unit left indent and sit 30 units from the top and
        // bottom respectively, pinned by parent-alignment rules rather than to each other.
        params.leftMargin = getPixelWith750(185);
        content.addView(titleView, params);

        subtitleView = ViewFactory.createTextView(context, "", 0xFFFFFFFF, Gravity.LEFT, false, getPixelWith750(24));
        subtitleView.setId(subtitleView.hashCode());
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.leftMargin = getPixelWith750(185);
        params.bottomMargin = getPixelWith750(30);
        content.addView(subtitleView, params);
    }

    public final void bind(MenuItem data) {
        if (data == null) {
            setVisibility(GONE); // 没有Banner
        }
        else {
            setVisibility(VISIBLE);
            this.data = data;
            // The same rounded grey drawable serves as both the loading and the error image.
            Drawable drawable = MenuItem.roundedColorDrawable(0xFFF5F5F5, getPixelWith750(24));
            ImageLoaderHelper.getInstance().loadImageWithPlaceholders(imageView, data.icon, drawable, drawable, null);
            // Missing or empty text shows as an empty string, clearing whatever a previous bind
            // set.
            titleView.setText(CommonUtils.isEmpty(data.title) ? "" : data.title);
            subtitleView.setText(CommonUtils.isEmpty(data.subtitle) ? "" : data.subtitle);
        }
    }

    @Override
    protected void initWidgets(Context context) {

    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            // Passes the item's action code and login requirement straight to SdkLauncher.
            SdkLauncher.openAction(getContext(), data.actionCode, data.needLogin);
        }
    }
}
