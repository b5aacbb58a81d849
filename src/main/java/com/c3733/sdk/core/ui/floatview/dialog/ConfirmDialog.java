/*
 * Builds a rounded white card laid out as an optional title, a scrolling message and a row of two
 * pill-shaped buttons. The card hosts itself in a plain Dialog that is created on the first show
 * call. Each show call rewrites the texts, hides the title or the cancel button when its text is
 * empty, stores the callback and reapplies the cancelable flag. Clicks reach onClick and Back
 * reaches onCancel; both report to the callback stored by the latest show. initView must run
 * before show or setType, because both use the views it creates.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.widget2.ScaledLinearLayout;

/**
 * Card with a title, a message and two buttons. Either button dismisses the card, then tells the
 * callback. An empty or null cancel text leaves only the confirm button. One instance can be shown
 * again with new texts.
 */
public final class ConfirmDialog extends ScaledLinearLayout implements DialogInterface.OnCancelListener {

    /**
     * Null until the first show. After that, the same Dialog is reused with this card as its
     * content.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private DialogCallback callback;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(designToPx(24));
        setBackgroundDrawable(background);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        // Sizes are given in raw pixels because designToPx already converts design units to
        // pixels.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(34));
        // Fake bold thickens the default typeface without needing a bold font.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.topMargin = designToPx(45);
        addView(titleView, titleParams);

        // A long message scrolls: with weight 1 the scroll view shrinks before the buttons do.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
        scrollParams.topMargin = designToPx(35);
        scrollParams.leftMargin = designToPx(40);
        scrollParams.rightMargin = designToPx(40);
        addView(scrollView, scrollParams);
        messageView = new TextView(context);
        messageView.setTextColor(0xFF777777);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(28));
        messageView.setLineSpacing(designToPx(8), 1.0f);
        // The message is centred by default; setType replaces this gravity.
        messageView.setGravity(Gravity.CENTER);
        scrollView.addView(messageView, new ViewGroup.LayoutParams(-1, -2));

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        buttonLayoutParams.topMargin = designToPx(40);
        buttonLayoutParams.bottomMargin = designToPx(40);
        buttonLayoutParams.leftMargin = designToPx(30);
        buttonLayoutParams.rightMargin = designToPx(30);
        addView(buttonLayout, buttonLayoutParams);

        // Secondary button: grey outline. Primary button: orange fill.
        cancelButton = createButton(context, Color.WHITE, 0xFFDDDDDD, 0xFF666666);
        // Both buttons have equal weight. When the cancel button is GONE it takes no space, so the
        // confirm button spans the whole row.
        buttonLayout.addView(cancelButton, createButtonParams());
        confirmButton = createButton(context, 0xFFFE6600, 0xFFFE6600, Color.WHITE);
        buttonLayout.addView(confirmButton, createButtonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // Both buttons report to onClick below, with the card itself as the listener.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private TextView createButton(Context context, int fillColor, int strokeColor, int textColor) {
        TextView button = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setStroke(designToPx(2), strokeColor);
        // The 55-unit radius is more than half the 72-unit button height, so the ends are drawn
        // fully round and the button becomes a pill.
        background.setCornerRadius(designToPx(55));
        button.setBackgroundDrawable(background);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(28));
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        return button;
    }

    private LinearLayout.LayoutParams createButtonParams() {
        // Zero width with weight 1 splits the row by weight. With 15 units on each side, two
        // buttons end up 30 units apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, designToPx(72), 1.0f);
        params.leftMargin = designToPx(15);
        params.rightMargin = designToPx(15);
        return params;
    }

    /**
     * The type is the message's gravity. Callers pass 3 (Gravity.LEFT) for long rule and warning
     * texts; without it the message is centred.
     */
    public final void setType(int type) {
        messageView.setGravity(type);
    }

    /**
     * Has the same effect as setType.
     */
    public final void setStyle(int style) {
        setType(style);
    }

    /**
     * No title; cancelable by Back.
     */
    public final void show(String message, String confirmText, String cancelText, DialogCallback callback) {
        // Passing null as the title hides the title view, through the isEmpty check in the full
        // overload.
        show(null, message, confirmText, cancelText, true, callback);
    }

    /**
     * Cancelable by Back.
     */
    public final void show(String title, String message, String confirmText, String cancelText, DialogCallback callback) {
        show(title, message, confirmText, cancelText, true, callback);
    }

    /**
     * When cancelable, Back closes the card and counts as the cancel button. Otherwise only the
     * buttons close it.
     */
    public final void show(String title, String message, String confirmText, String cancelText, boolean cancelable, DialogCallback callback) {
        // The texts are applied before the dialog is shown, so a reused card never appears with
        // the previous call's texts.
        this.callback = callback;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        confirmButton.setText(confirmText);
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        }

        // A view can belong to only one parent, so setContentView runs only once. Later calls just
        // update the flag and show the dialog again.
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside taps never close the card, even when it is cancelable; only Back or the
            // buttons close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(this);
            dialog.setCancelable(cancelable);
            dialog.show();
            // Content is set after show(), as the other SDK dialogs do. The card draws its own
            // background, so the window's is cleared.
            dialog.setContentView(this, new ViewGroup.LayoutParams(designToPx(600), -2));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Keeps the status bar hidden while the card is up.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // The flag is set on every show because one instance can be shown with different
            // cancelable values.
            dialog.setCancelable(cancelable);
            dialog.show();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == confirmButton) {
            // The dialog is dismissed before the callback runs, so the callback can call show
            // again on this instance without the new card being closed at once.
            dialog.dismiss();
            callback.onConfirm();
        } else if (view == cancelButton) {
            dialog.dismiss();
            callback.onCancel();
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Runs only when the dialog is canceled, for example by Back when cancelable. Dismissing
        // through the buttons does not call it, so a cancel is never reported twice.
        callback.onCancel();
    }
}
