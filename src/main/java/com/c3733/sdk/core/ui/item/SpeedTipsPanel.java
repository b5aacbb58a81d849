/*
 * Shows a white page with a title bar (back arrow, centered title, bottom divider) and an
 * explanatory text below it. The text is the configured enableSpeedupExplain value, or
 * UiStrings.speedUpWarningText when that is null or empty. initView builds the views, and initData
 * then attaches listeners, so it needs backArrow already created. Tapping the arrow pops this page
 * off the shared ViewStack.
 */
package com.c3733.sdk.core.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;

@SuppressLint("ResourceAsColor")
public final class SpeedTipsPanel extends ScaledRelativeLayout {

    private ImageView backArrow;
    /**
     * Stack this page is popped from; the exit transition is sized from getHeight().
     */
    private final ViewStack navigator;

    public SpeedTipsPanel(Context context, ViewStack navigator) {
        super(context);
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        // Root clicks also arrive here and fall through, since only the arrow triggers navigation.
        if (view == this.backArrow) {
            this.navigator.pop(CommonUtils.exitTransition(getHeight()), null);
        }
    }

    @Override
    protected void initData() {
        // Making the root clickable lets it consume taps on its background, which onClick then
        // ignores.
        setOnClickListener(this);
        backArrow.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context) {
        setBackgroundColor(-1);
        RelativeLayout titleLayout = new RelativeLayout(context);
        // Gives the title bar an id so the tips text can be placed BELOW it.
        titleLayout.setId(titleLayout.hashCode());
        titleLayout.setBackgroundColor(-1);
        addView(titleLayout, new LayoutParams(-1, getPixelWith750(92)));

        TextView titleText = ViewFactory.createStyledTextView(context, UiStrings.speedUpText, -16777216, 17, true, getPixelWith750(32));
        LayoutParams titleTextLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextLayout.addRule(CENTER_IN_PARENT);
        titleLayout.addView(titleText, titleTextLayout);

        this.backArrow = ViewFactory.createImageView(context, "arrow_left_black");
        // With 28 and 27 padding inside the 77 by 92 box, the arrow image gets 21 by 38 units of
        // drawing space while the whole box stays tappable.
        this.backArrow.setPadding(getPixelWith750(28), getPixelWith750(27), getPixelWith750(28), getPixelWith750(27));
        LayoutParams arrowBackLayout = new LayoutParams(getPixelWith750(77), getPixelWith750(92));
        titleLayout.addView(this.backArrow, arrowBackLayout);

        View underLine = new View(context);
        underLine.setBackgroundColor(-1315861);
        LayoutParams underLineLayout = new LayoutParams(-1, getPixelWith750(1));
        underLineLayout.addRule(ALIGN_PARENT_BOTTOM);
        titleLayout.addView(underLine, underLineLayout);

        String hint = SDKConfig.getInstance().enableSpeedupExplain;
        // TextUtils.isEmpty treats null and "" alike, so a missing config value also falls back.
        if (TextUtils.isEmpty(hint)) {
            hint = UiStrings.speedUpWarningText;
        }

        TextView tipsText = ViewFactory.createTextView(getContext(), hint, Color.parseColor("#992F3338"), dpToPx(14));
        tipsText.setLineSpacing(dpToPx(2), 1.0f);
        tipsText.setGravity(Gravity.LEFT | Gravity.START);
        LayoutParams tipsTextLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipsTextLayout.addRule(BELOW, titleLayout.getId());
        tipsTextLayout.topMargin = dpToPx(18);
        tipsTextLayout.leftMargin = dpToPx(18);
        tipsTextLayout.rightMargin = dpToPx(18);
        tipsTextLayout.bottomMargin = dpToPx(18);
        addView(tipsText, tipsTextLayout);
    }

    @Override
    protected void initWidgets(Context context) {
    }

}
