/*
 * Builds a notice card in the constructor: a bold title, grey body text and a single "got it"
 * button, stacked and centred on a white rounded background. setData fills in the title and body
 * from a ClipboardUtil2 and returns the dialog, so it can be shown in a chain. The button
 * dismisses the dialog through BaseDialog's dismissDialog.
 */
package com.c3733.sdk.core.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * A notice on the centred BaseDialog card: a title, the notice text and one button that closes it.
 */
public final class PopupDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView okButton;

    public PopupDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The card's corner radius is the design value 24, converted to pixels and passed as a
        // float.
        layout.setBackgroundDrawable(MenuItem.roundedDrawable(Color.WHITE, (float) ScreenUtils.designToPx(24)));

        // Empty until setData is called. The true argument turns on fake bold, and the size is in
        // pixels.
        titleView = ViewFactory.createTextView(context, "", 0xFF333333, Gravity.CENTER, true, ScreenUtils.designToPx(34));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.topMargin = ScreenUtils.designToPx(45);
        titleParams.leftMargin = ScreenUtils.designToPx(40);
        titleParams.rightMargin = ScreenUtils.designToPx(40);
        layout.addView(titleView, titleParams);

        contentView = ViewFactory.createTextView(context, "", 0xFF777777, Gravity.CENTER, false, ScreenUtils.designToPx(28));
        contentView.setLineSpacing(ScreenUtils.designToPx(8), 1.0f);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        contentParams.topMargin = ScreenUtils.designToPx(30);
        contentParams.leftMargin = ScreenUtils.designToPx(40);
        contentParams.rightMargin = ScreenUtils.designToPx(40);
        layout.addView(contentView, contentParams);

        // The arguments are context, corner radius, label and text size. A radius of 36 is exactly
        // half the button's height of 72, so the button is a pill.
        okButton = ViewFactory.textButton(context, ScreenUtils.designToPx(36), UiStrings.gotItText, ScreenUtils.designToPx(28));
        okButton.setOnClickListener(this);
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ScreenUtils.designToPx(300), ScreenUtils.designToPx(72));
        okParams.topMargin = ScreenUtils.designToPx(40);
        okParams.bottomMargin = ScreenUtils.designToPx(40);
        layout.addView(okButton, okParams);

        // -1 by -2 makes the card fill the available width and wrap its height.
        addContentView(layout, new FrameLayout.LayoutParams(-1, -2));
    }

    /**
     * Takes the notice's title and text.
     */
    public final PopupDialog setData(ClipboardUtil2 data) {
        // Both fields are read straight from data without checks, so a null data throws
        // NullPointerException.
        titleView.setText(data.title);
        contentView.setText(data.content);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the button closes the notice.
        if (view == okButton) {
            dismissDialog();
        }
    }
}
