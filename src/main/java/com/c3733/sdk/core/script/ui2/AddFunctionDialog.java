/*
 * Builds a dimmed overlay holding a centered rounded card with a bold prompt, four stacked option
 * buttons, a thin divider and a cancel label. They appear top to bottom in that order because each
 * is appended to the same vertical container. No click handling is set here; the caller takes the
 * five text views through the getters and attaches its own listeners. createLabel gives every
 * label a shared base look, and addOption adds the button size, margin and background on top
 * before appending.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

public final class AddFunctionDialog extends FloatContainer {
    private TextView singleClickView;
    private TextView doubleClickView;
    private TextView longPressView;
    private TextView slideView;
    private TextView cancelView;

    public AddFunctionDialog(Context context) {
        super(context);
        ScreenUtils.getInstance().dpToPx(30.0f);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // 0x80000000 is black at half alpha, so whatever lies behind the overlay stays visible but
        // dimmed.
        setBackgroundColor(0x80000000);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(new LayoutParams(Dimens.SIZE_300, LayoutParams.WRAP_CONTENT));
        // Together with the fixed width above, this keeps the card from measuring narrower than
        // 300 dp.
        container.setMinimumWidth(ScreenUtils.getInstance().dpToPx(300));
        container.setBackground(BackgroundFactory.createRoundedBackground(10));

        // The title is created through createLabel and then restyled; the size set next replaces
        // the base size, as also happens for every option and for cancel.
        TextView txtTip = createLabel(context, "选择要添加的功能");
        txtTip.setTextColor(0xFF333333);
        txtTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtTip.setTypeface(null, Typeface.BOLD);
        txtTip.setPadding(0, Dimens.SIZE_30, 0, Dimens.SPACE_4);
        container.addView(txtTip);

        // The order of these calls fixes the vertical order of the options, since addOption
        // appends each view to the container as soon as it makes it.
        singleClickView = addOption(context, "单击", container);
        doubleClickView = addOption(context, "双击", container);
        longPressView = addOption(context, "长按", container);
        slideView = addOption(context, "滑动", container);

        View partitionView = new View(context);
        LinearLayout.LayoutParams pvp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Dimens.STROKE_WIDTH
        );
        // Separates the last option from cancel with 18 dp of space above a line one stroke width
        // tall.
        pvp.setMargins(0, ScreenUtils.getInstance().dpToPx(18), 0, 0);
        partitionView.setLayoutParams(pvp);
        partitionView.setBackgroundColor(0xFFEEEEEE);
        container.addView(partitionView);
        // 取消
        LinearLayout.LayoutParams opp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cancelView = createLabel(context, "取消");
        // Replaces the params from createLabel with full-width, wrap-height ones, so the cancel
        // label spans the card's whole width.
        cancelView.setLayoutParams(opp);
        cancelView.setTextColor(0xFF777777);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelView.setTypeface(null, Typeface.BOLD);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, Dimens.SIZE_15, 0, Dimens.SIZE_15);
        container.addView(cancelView);

        addView(container);
    }

    /**
     * Returns a full-width, centered, black label with 5 dp of vertical padding; each caller in
     * this file then overrides its color and size.
     */
    private static TextView createLabel(Context context, String txt) {
        TextView txtTip = new TextView(context);
        txtTip.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtTip.setText(txt);
        txtTip.setTextColor(0xFF000000);
        txtTip.setTextSize(ScreenUtils.getInstance().spToPx(14));
        txtTip.setGravity(Gravity.CENTER);
        txtTip.setPadding(0, ScreenUtils.getInstance().dpToPx(5), 0, ScreenUtils.getInstance().dpToPx(5));
        return txtTip;
    }

    /**
     * Fixes each option to Dimens.SIZE_224 by Dimens.SIZE_40 with a top gap of Dimens.SIZE_15,
     * appends it to the given container and returns it so the constructor can keep a reference for
     * its getter.
     */
    private TextView addOption(Context context, String txt, LinearLayout container) {
        TextView tx = createLabel(context, txt);
        LayoutParams tp = new LayoutParams(Dimens.SIZE_224, Dimens.SIZE_40);
        tp.setMargins(0, Dimens.SIZE_15, 0, 0);
        tx.setLayoutParams(tp);
        tx.setTextColor(0xFF333333);
        tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tx.setGravity(Gravity.CENTER);
        tx.setBackground(BackgroundFactory.createDefaultBackground());
        container.addView(tx);
        return tx;
    }

    public final TextView getSingleClickView() {
        return singleClickView;
    }

    public final TextView getDoubleClickView() {
        return doubleClickView;
    }

    public final TextView getLongPressView() {
        return longPressView;
    }

    public final TextView getSlideView() {
        return slideView;
    }

    public final TextView getCancelView() {
        return cancelView;
    }
}
