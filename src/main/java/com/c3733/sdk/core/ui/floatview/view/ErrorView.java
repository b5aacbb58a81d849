/*
 * Error card for a web page that failed to load: a fixed network-error message over a close button
 * and a reload button of equal width. initView builds the views, initData wires both buttons to
 * onClick, and onClick turns a tap into onClose or onRetry on the ErrorListener. The view itself
 * neither hides nor reloads anything; what a tap does is left to the listener.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Shown over a web page that failed to load: the network error text, a close button and a reload
 * button, reported to the listener.
 */
@SuppressLint("ResourceAsColor")
public final class ErrorView extends ScaledLinearLayout {
    private TextView messageView;
    private TextView closeButton;
    private TextView retryButton;
    private ErrorListener listener;

    public ErrorView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundDrawable(MenuItem.roundedDrawable(Color.WHITE, designToPx(20)));
        setPadding(designToPx(30), designToPx(40), designToPx(30), designToPx(30));
        // The message is always the network-error string; this view has no setter for any other
        // text.
        messageView = ViewFactory.createTextView(context, UiStrings.networkErrorMessage, 0xff333333, Gravity.CENTER, false, designToPx(28));
        addView(messageView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(70));
        rowParams.topMargin = designToPx(40);
        addView(buttonRow, rowParams);
        closeButton = ViewFactory.createButton(context, 0xfff5f5f6, 0xffe5e5e5, 0xff333333, designToPx(35), UiStrings.closeText);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        // Both buttons take weight 1 at zero width, so they split the row evenly, with a 30-unit
        // gap made of the two 15-unit margins.
        closeParams.weight = 1;
        closeParams.rightMargin = designToPx(15);
        buttonRow.addView(closeButton, closeParams);
        retryButton = ViewFactory.createButton(context, 0xff3cd279, 0xff35bd6c, Color.WHITE, designToPx(35), UiStrings.reloadText);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        retryParams.weight = 1;
        retryParams.leftMargin = designToPx(15);
        buttonRow.addView(retryButton, retryParams);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // The buttons are created in initView, so this has to run after it.
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    public final void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, taps on either button do nothing.
        if (listener == null) {
            return;
        }
        if (view == closeButton) {
            listener.onClose();
        } else if (view == retryButton) {
            listener.onRetry();
        }
    }
}
