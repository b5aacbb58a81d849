/*
 * Shows a payment-success dialog: a rounded white panel with a title, a separator and a confirm
 * strip along the bottom. The first call to show() builds a non-cancelable centered dialog around
 * this view, and later calls just show it again. Tapping confirm reports the stored order id
 * through CoreApi.paySuccess, dismisses the dialog and hides the host. setOrderId must run before
 * that tap, since onClick sends whatever value the field holds at that moment.
 */
package com.c3733.sdk.core.ui.pay.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.ui.pay.PayHost;

@SuppressLint("ResourceAsColor")
public final class PaySuccessView extends ScaledRelativeLayout {

    private PayHost host;
    private TextView titleView;
    private TextView confirmButton;
    private Dialog dialog;
    /**
     * Sent to CoreApi.paySuccess on confirm; it keeps this initial value until setOrderId replaces
     * it.
     */
    private String orderId = UiStrings.paymentCompletedText;

    public PaySuccessView(PayHost host) {
        super(host.getContext());
        this.host = host;
    }

    @Override
    protected final void initData(Context context) {
    }

    /**
     * Casts the context to Activity, so this view must be built with an Activity context or a
     * ClassCastException is thrown.
     */
    @Override
    protected final void initTheme(Context context) {
        ((Activity) context).setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected final void initViews(Context context) {
        setPadding(0, getPixelWith750(86), 0, 0);
        setBackgroundDrawable(MenuItem.roundedDrawable(Color.WHITE, (float) getPixelWith750(5)));

        titleView = ViewFactory.createTextView(context, UiStrings.rechargeSuccessText, Color.BLACK, getPixelWith750(36));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        addView(titleView, params);


        View separator = new View(context);
        separator.setBackgroundColor(0xffe5e5e5);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
        params.addRule(ALIGN_PARENT_BOTTOM);
        // The confirm strip fills the bottom 89 units, so a 90-unit bottom margin puts this line
        // just above it.
        params.bottomMargin = getPixelWith750(90);
        addView(separator, params);

        confirmButton = ViewFactory.createTextView(context, UiStrings.confirmText, 0xff3cd279, getPixelWith750(30));
        confirmButton.setPadding(0, 0, 0, 0);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(89));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(confirmButton, params);
    }

    @Override
    protected final void initListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        CoreApi.paySuccess(orderId);
        // Relies on show() having already created the dialog.
        dialog.dismiss();
        host.setVisible(false);
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void show() {
        if (dialog == null) {
            dialog = new CenterDialog(getContext());
            // Non-cancelable, so the back key and taps outside cannot close it; only the confirm
            // button does.
            dialog.setCancelable(false);
            // The dialog is shown before its content view and window flag are set, and later calls
            // skip this block and re-show the same dialog.
            dialog.show();
            dialog.setContentView(this, new LayoutParams(getPixelWith750(550), getPixelWith750(300)));
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            dialog.show();
        }
    }
}
