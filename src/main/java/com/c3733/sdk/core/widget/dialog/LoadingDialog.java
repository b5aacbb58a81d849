/*
 * Builds a small modal card: a spinner, with a message line below it, on a translucent dark
 * rounded background. All sizes are in dp, turned into pixels by the screen density. The window
 * background is made transparent so that only the rounded card shows. setMessage replaces the text
 * and falls back to the default loading text when the message is null or empty.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;

/**
 * Spinner and a line of text on a dark rounded card. A null or empty message shows the default
 * loading text.
 */
public final class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Multiplying by density turns dp into px; for example, 20dp at density 2.0 gives 40px of
        // padding.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the card about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        layout.setBackgroundDrawable(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(UiStrings.loadingText);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-2, -2);
        messageParams.topMargin = (int) (12 * density);
        layout.addView(messageView, messageParams);

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the card do not close it. Cancelling with Back still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);
    }

    public final void setMessage(String message) {
        // TextUtils.isEmpty treats null and "" alike, so both show the loading text.
        messageView.setText(TextUtils.isEmpty(message) ? UiStrings.loadingText : message);
    }
}
