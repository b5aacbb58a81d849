/*
 * Draws a grid-style cell: a square icon above a centered title, stacked in a vertical
 * LinearLayout. bind loads the ScreenUtils entry's icon through ImageLoaderHelper, sets its title
 * and installs an ItemClickListener that hands the entry to a Callback, while null data hides the
 * cell. The view's own onClick is empty, so taps are handled only through that installed listener.
 */
package com.c3733.sdk.core.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class ImageTextView extends ScaledRelativeLayout {

    private ImageView imageView;
    private TextView titleView;

    public ImageTextView(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(content, lp);

        imageView = new ImageView(context);
        imageView.setId(imageView.hashCode());
        // Shows a rounded light tint until bind loads the real icon.
        imageView.setImageDrawable(MenuItem.roundedDrawable(0xFFF1F7F8, getPixelWith750(15)));
        // Icon is 80 by 80 units with 10 units above it; the title gets 15 units above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getPixelWith750(80), getPixelWith750(80));
        params.topMargin = getPixelWith750(10);
        content.addView(imageView, params);

        titleView = ViewFactory.createTextView(context, "", 0xFF333333, Gravity.CENTER, false, getPixelWith750(24));
        titleView.setId(titleView.hashCode());
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = getPixelWith750(15);
        params.bottomMargin = getPixelWith750(15);
        content.addView(titleView, params);
    }

    public final void bind(ScreenUtils data, Callback listener) {
        if (data == null) {
            // Only visibility changes; the old image, text and click listener stay in place.
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);
            // One grey rounded drawable serves as both placeholder and error image.
            Drawable drawable = MenuItem.roundedColorDrawable(0xFFF5F5F5, getPixelWith750(24));
            ImageLoaderHelper.getInstance().loadImageWithPlaceholders(imageView, data.icon, drawable, drawable, null);
            titleView.setText(CommonUtils.isEmpty(data.title) ? "" : data.title);
            // A new listener replaces the last one on every bind, so a recycled cell reports the
            // entry it currently shows.
            setOnClickListener(new ItemClickListener(this, listener, data));
        }
    }

    @Override
    protected void initWidgets(Context context) {

    }

    @Override
    public void onClick(View v) {

    }
}
