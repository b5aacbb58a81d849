/*
 * Pairs an icon with a caption: stacked in a column in landscape and side by side in portrait. The
 * orientation is read once from AppConfig in the constructor, and this class does not read it
 * again, so the arrangement stays as built. bind sets both the drawable, loaded by resource name,
 * and the text.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ImageLoader;

public final class IconLabelView extends LinearLayout {
    private ImageView iconView;
    private TextView labelView;

    public IconLabelView(Context context) {
        this(context, null);
    }

    private IconLabelView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private IconLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        boolean isLandscape = AppConfig.getInstance().isLandscape();

        setOrientation(isLandscape ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // Vertical padding applies only in portrait; in landscape the column relies on the icon's
        // bottom margin for spacing.
        setPadding(Dimens.SIZE_10, isLandscape ? 0 : Dimens.SPACE_5, Dimens.SIZE_10, isLandscape ? 0 : Dimens.SPACE_5); // 内边距

        // 初始化图标
        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(
                Dimens.SIZE_25, Dimens.SIZE_25);
        // The gap goes on the side that faces the caption: a right margin in a row, a bottom
        // margin in a column.
        iconParams.setMargins(0, 0, isLandscape ? 0 : Dimens.SPACE_8, isLandscape ? Dimens.SPACE_8 : 0);
        iconView.setLayoutParams(iconParams);

        // 初始化文字
        labelView = new TextView(context);
        labelView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isLandscape ? 10 : 12);
        labelView.setGravity(Gravity.CENTER);

        // The icon is added first, so it sits to the left of the caption in portrait and above it
        // in landscape.
        addView(iconView);
        addView(labelView);
    }

    /**
     * May be called more than once; each call replaces both the icon and the caption.
     */
    public final void bind(String iconResourceName, String label) {
        iconView.setImageDrawable(ImageLoader.loadDrawable(iconResourceName));
        // 设置图标
        labelView.setText(label);    // 设置文字
    }
}
