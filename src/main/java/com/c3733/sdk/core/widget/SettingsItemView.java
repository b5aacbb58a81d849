package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.model.VipPrice;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A row of the VIP price table: the level on the left half, the recharge it takes on the right
 * half, split by a thin line. The adapter paints the row's background.
 */
public final class SettingsItemView extends ScaledRelativeLayout {

    private TextView levelView;
    private TextView rechargeView;
    private View bottomLine;

    public SettingsItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setId(row.hashCode());
        row.setOrientation(LinearLayout.HORIZONTAL);
        levelView = ViewFactory.createTextView(context, "", 0xFF000000, Gravity.CENTER, false, getPixelWith750(26));
        row.addView(levelView, new LinearLayout.LayoutParams(0, getPixelWith750(80), 1.0f));
        View split = new View(context);
        split.setBackgroundColor(0xFFD3BBA2);
        row.addView(split, new LinearLayout.LayoutParams(getPixelWith750(1), getPixelWith750(80)));
        rechargeView = ViewFactory.createTextView(context, "", 0xFF000000, Gravity.CENTER, false, getPixelWith750(26));
        row.addView(rechargeView, new LinearLayout.LayoutParams(0, getPixelWith750(80), 1.0f));
        addView(row, new RelativeLayout.LayoutParams(-1, -2));
        // The line between rows; the last row has none, its rounded border closes the table.
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xFFD3BBA2);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(-1, getPixelWith750(1));
        lineParams.addRule(RelativeLayout.BELOW, row.getId());
        addView(bottomLine, lineParams);
    }

    public final void setItemTextColor(int color) {
        levelView.setTextColor(color);
        rechargeView.setTextColor(color);
    }

    public final void setLastItem(boolean last) {
        bottomLine.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    public final void bind(VipPrice price) {
        levelView.setText(price.levelTitle);
        rechargeView.setText(price.recharge);
    }

    @Override
    public final void onClick(View view) {
    }
}
