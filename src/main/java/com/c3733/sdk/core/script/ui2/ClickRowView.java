/*
 * Builds one horizontal row of a click-step editor: a bold title cell, a rounded value cell, three
 * equally weighted number fields with units (a count in 次 and two in 毫秒), and a trailing delete
 * icon. The constructor creates and adds every child, which fixes their left-to-right order.
 * Callers reach each child through the getters to fill in text and attach listeners. The row keeps
 * no data beyond these view references.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ImageLoader;

public final class ClickRowView extends LinearLayout {
    private TextView titleText;
    private TextView valueText;
    private TimeRowView countUnit;
    private TimeRowView intervalUnit;
    private TimeRowView delayUnit;
    private ImageView deleteIcon;

    public ClickRowView(Context context) {
        this(context, null);
    }

    /**
     * The public one-argument constructor passes through here to the three-argument constructor,
     * which does all of the setup.
     */
    private ClickRowView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private ClickRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(Dimens.SPACE_6, Dimens.SIZE_10, Dimens.SPACE_6, Dimens.SIZE_10);

        // 🎯 步骤标题
        titleText = new TextView(context);
        titleText.setTextColor(0xFF333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTypeface(null, android.graphics.Typeface.BOLD);
        titleText.setMinWidth(Dimens.SIZE_30);
        titleText.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                Dimens.SIZE_35));
        titleText.setGravity(Gravity.CENTER); // 确保文字水平垂直居中
        addView(titleText);

        // 🟢 步骤值
        valueText = new TextView(context);
        valueText.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                Dimens.SIZE_35));
        valueText.setGravity(Gravity.CENTER); // 文字居中
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        valueText.setBackground(BackgroundFactory.createStrokedBackground(8, 0xFFf6f6f6, false, 0));
        valueText.setPadding(Dimens.SIZE_15, 0, Dimens.SIZE_15, 0); // 内边距
        addView(valueText);

        // 带单位的数值项
        countUnit = new TimeRowView(context);
        // A width of 0 with weight 1 makes the three unit fields split equally whatever width the
        // title, the value cell and the delete icon leave over.
        LayoutParams timeUnitParams = new LayoutParams(0, Dimens.SIZE_35);
        timeUnitParams.weight = 1;
        timeUnitParams.setMargins(Dimens.SIZE_10, 0, 0, 0);
        countUnit.setUnitText("次");
        countUnit.setLayoutParams(timeUnitParams);
        addView(countUnit);

        intervalUnit = new TimeRowView(context);
        intervalUnit.setUnitText("毫秒");
        // The same params object is shared by all three unit fields, so a later change to its
        // weight or margin affects every one of them.
        intervalUnit.setLayoutParams(timeUnitParams);
        addView(intervalUnit);

        delayUnit = new TimeRowView(context);
        delayUnit.setUnitText("毫秒");
        delayUnit.setLayoutParams(timeUnitParams);
        addView(delayUnit);

        // 删除图标
        deleteIcon = new ImageView(context);
        LayoutParams deleteIconLayout = new LayoutParams(Dimens.SIZE_20, Dimens.SIZE_20);
        deleteIconLayout.setMargins(Dimens.SIZE_10, 0, Dimens.SIZE_10, 0);
        deleteIcon.setLayoutParams(deleteIconLayout);
        // The icon box is a fixed SIZE_20 square, and FIT_XY stretches the drawable to fill
        // exactly that box whatever its own aspect ratio.
        deleteIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        deleteIcon.setImageDrawable(ImageLoader.loadDrawable("ic_delete"));
        addView(deleteIcon);
    }

    /**
     * Each getter returns the live child view, so callers change the row directly through it.
     */
    public final TextView getTitleText() {
        return titleText;
    }

    public final TextView getValueText() {
        return valueText;
    }

    public final TimeRowView getCountUnit() {
        return countUnit;
    }

    public final TimeRowView getIntervalUnit() {
        return intervalUnit;
    }

    public final TimeRowView getDelayUnit() {
        return delayUnit;
    }

    public final ImageView getDeleteIcon() {
        return deleteIcon;
    }
}
