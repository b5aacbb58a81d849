/*
 * Builds a rounded white card with a title, an HTML message holding two links and a pair of
 * equal-width buttons. It shows the card in a CenterDialog that Back cannot cancel. show stores
 * the two callbacks, fills the message with the agreement and privacy URLs, and displays the card.
 * onClick then runs a two-step decline: the first press of the left button swaps in a warning and
 * relabels both buttons, and a second press closes the dialog and calls the decline callback. The
 * agree button closes the dialog and calls onAgree at either step.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.ActionListener;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The first-run privacy agreement, with links to the user agreement and the privacy policy.
 * Agreeing goes on; declining shows why the game can't start, and its button asks again.
 */
public final class AgreementDialog implements View.OnClickListener {

    private final CenterDialog dialog;
    private final LinearLayout card;
    private final TextView messageView;
    private final Button disagreeButton;
    private final Button agreeButton;
    private AgreementDialogListener listener;
    private ActionListener declineListener;
    /**
     * Set by the first press of the left button. From then on, that button closes the dialog
     * instead of showing the warning.
     */
    private boolean declined;

    public AgreementDialog(Context context) {
        dialog = new CenterDialog(context);
        // Back and outside taps cannot close the dialog, so the user must pick one of the buttons.
        dialog.setCancelable(false);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(ScreenUtils.designToPx(40), ScreenUtils.designToPx(40), ScreenUtils.designToPx(40), ScreenUtils.designToPx(40));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.designToPx(24));
        card.setBackgroundDrawable(background);
        card.addView(ViewFactory.createTextView(context, UiStrings.privacyUpdateTitle, 0xFF333333, Gravity.CENTER, true, ScreenUtils.designToPx(34)),
                new LinearLayout.LayoutParams(-1, -2));
        messageView = ViewFactory.createTextView(context, "", 0xFF777777, Gravity.LEFT, false, ScreenUtils.designToPx(26));
        // Without this movement method, the links in the HTML message would not respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
        messageParams.topMargin = ScreenUtils.designToPx(30);
        card.addView(messageView, messageParams);
        LinearLayout buttons = new LinearLayout(context);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(72));
        buttonsParams.topMargin = ScreenUtils.designToPx(40);
        card.addView(buttons, buttonsParams);
        disagreeButton = ViewFactory.button(context, ScreenUtils.designToPx(36), UiStrings.disagreeText, ScreenUtils.designToPx(28));
        agreeButton = ViewFactory.textButton(context, ScreenUtils.designToPx(36), UiStrings.agreeAndEnterText, ScreenUtils.designToPx(28));
        // Both buttons have width 0 and weight 1, so they split the row equally, with 20 design
        // units between them.
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, -1, 1.0f);
        left.rightMargin = ScreenUtils.designToPx(20);
        buttons.addView(disagreeButton, left);
        buttons.addView(agreeButton, new LinearLayout.LayoutParams(0, -1, 1.0f));
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    public final void show(AgreementDialogListener listener, ActionListener declineListener) {
        this.listener = listener;
        this.declineListener = declineListener;
        // The format string takes the agreement URL first and the privacy URL second. The warning
        // text uses the same order.
        messageView.setText(Html.fromHtml(String.format(UiStrings.privacyUpdateMessage,
                CouponBean.getAgreementUrl(), CouponBean.getPrivacyUrl())));
        dialog.show();
        // Set after show(), as the other SDK dialogs do.
        dialog.setContentView(card, new LinearLayout.LayoutParams(ScreenUtils.designToPx(600), -2));
    }

    @Override
    public final void onClick(View view) {
        // Only the two buttons are wired to this listener, so any view other than the agree button
        // is the left button.
        if (view == agreeButton) {
            dialog.dismiss();
            listener.onAgree();
        } else if (declined) {
            dialog.dismiss();
            declineListener.onAction();
        } else {
            declined = true;
            messageView.setText(Html.fromHtml(String.format(UiStrings.disagreeWarningMessage,
                    CouponBean.getAgreementUrl(), CouponBean.getPrivacyUrl())));
            disagreeButton.setText(UiStrings.reconsiderText);
            agreeButton.setText(UiStrings.agreeText);
        }
    }
}
