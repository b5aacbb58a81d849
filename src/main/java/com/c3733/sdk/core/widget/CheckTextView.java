package com.c3733.sdk.core.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * Checkbox-style text: a box drawn left of the text, and a tap toggles the selected state, which
 * stands for checked. The box is drawn in code, green when checked and an empty grey outline when
 * not.
 */
public final class CheckTextView extends TextView implements View.OnClickListener {

    public CheckTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(0xff333333);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(24));
        int size = ScreenUtils.designToPx(28);
        int radius = ScreenUtils.designToPx(4);
        StateListDrawable box = new StateListDrawable();
        box.addState(new int[]{android.R.attr.state_selected}, MenuItem.roundedDrawable(0xff3cd279, radius));
        box.addState(new int[]{}, MenuItem.roundedStrokeDrawable(0xffffffff, radius, ScreenUtils.dpToPx(1.0F), 0xffb1b1b1));
        box.setBounds(0, 0, size, size);
        setCompoundDrawables(box, null, null, null);
        setCompoundDrawablePadding(ScreenUtils.designToPx(10));
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        setSelected(!isSelected());
    }
}
