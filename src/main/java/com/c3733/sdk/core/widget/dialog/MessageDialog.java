/*
 * Shows a single message with an OK button on a white rounded card, added to the BaseDialog
 * content. build creates the views lazily, so they exist only after the first setMessage call (or
 * an explicit build). Sizes go through ScreenUtils.designToPx and are applied as raw pixels. The
 * OK button closes the dialog through dismissDialog.
 */
package com.c3733.sdk.core.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * A message and an OK button on the centred BaseDialog card. The card is built on first use.
 */
public class MessageDialog extends BaseDialog implements View.OnClickListener {

    private TextView messageView;
    private TextView okButton;

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * Builds the card once; later calls do nothing.
     */
    final void build() {
        // messageView doubles as the "already built" flag, so a second call does not add a second
        // card.
        if (messageView != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.designToPx(24));
        layout.setBackgroundDrawable(background);

        messageView = new TextView(context);
        messageView.setTextColor(0xFF333333);
        // COMPLEX_UNIT_PX is used because designToPx already returns pixels; a scaled unit here
        // would scale the size a second time.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(28));
        messageView.setGravity(Gravity.CENTER);
        messageView.setLineSpacing(ScreenUtils.designToPx(8), 1.0f);
        // -1 is MATCH_PARENT, so long text wraps inside the card, 40 in from each edge.
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
        messageParams.topMargin = ScreenUtils.designToPx(50);
        messageParams.leftMargin = ScreenUtils.designToPx(40);
        messageParams.rightMargin = ScreenUtils.designToPx(40);
        layout.addView(messageView, messageParams);

        okButton = new TextView(context);
        okButton.setText(UiStrings.okText);
        okButton.setTextColor(Color.WHITE);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(28));
        okButton.setGravity(Gravity.CENTER);
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(0xFFFE6600);
        // The radius of 55 is larger than half the button's height of 72, so both ends are fully
        // round.
        buttonBackground.setCornerRadius(ScreenUtils.designToPx(55));
        okButton.setBackgroundDrawable(buttonBackground);
        okButton.setOnClickListener(this);
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ScreenUtils.designToPx(300), ScreenUtils.designToPx(72));
        okParams.topMargin = ScreenUtils.designToPx(40);
        okParams.bottomMargin = ScreenUtils.designToPx(40);
        layout.addView(okButton, okParams);

        // -1 by -2 makes the card as wide as its parent and as tall as its content.
        addContentView(layout, new FrameLayout.LayoutParams(-1, -2));
    }

    public final MessageDialog setMessage(String message) {
        // build must run first, or messageView is still null on a dialog that has not been built.
        // The method returns this so that calls can be chained.
        build();
        messageView.setText(message);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the OK button is wired to this listener. The check keeps other views from closing
        // the dialog if they are ever pointed at it.
        if (view == okButton) {
            dismissDialog();
        }
    }
}
