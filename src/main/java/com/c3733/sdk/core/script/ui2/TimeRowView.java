/*
 * Builds a small horizontal pill that shows a value followed by its unit, both in 12sp grey-toned
 * text, and lets the caller set the two texts through setLeftText and setUnitText. Neither text
 * has a default, so the row shows nothing until both are set.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;

/**
 * A value with its unit ("次", "毫秒") on a light grey rounded field, centred.
 */
public final class TimeRowView extends LinearLayout {
    private TextView leftText;
    private TextView unitText;

    public TimeRowView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground(BackgroundFactory.createStrokedBackground(8, 0xFFf6f6f6, false, 0));
        setPadding(Dimens.SPACE_4, 0, Dimens.SPACE_4, 0);

        // 数值
        leftText = new TextView(context);
        leftText.setTextColor(0xFF333333);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Each text is kept to one line, so a long value is cut off instead of making the pill
        // taller.
        leftText.setMaxLines(1);
        addView(leftText);

        // 单位
        unitText = new TextView(context);
        unitText.setTextColor(0xFF979797);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        unitText.setMaxLines(1);
        // Left padding keeps a small gap between the value and its unit.
        unitText.setPadding(Dimens.SPACE_2, 0, 0, 0);
        addView(unitText);
    }

    public final void setLeftText(String text) {
        leftText.setText(text);
    }

    public final void setUnitText(String text) {
        unitText.setText(text);
    }
}
