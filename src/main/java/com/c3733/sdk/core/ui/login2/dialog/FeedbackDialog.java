/*
 * Builds a white rounded card with a centred bold title, the four sub-account rule texts and an
 * orange full-width button. The card is shown in a CenterDialog 620 units wide. A tap on the
 * button comes back to onClick, which dismisses the dialog that show stored.
 */
package com.c3733.sdk.core.ui.login2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * "About sub-accounts": the rules of sub-accounts, and a button that closes it.
 */
public final class FeedbackDialog implements View.OnClickListener {

    private Context context;
    /**
     * Set by show; only the button built during show reaches onClick, so the field is set by the
     * time onClick uses it.
     */
    private Dialog dialog;

    public FeedbackDialog(Context context) {
        this.context = context;
    }

    /**
     * A new card is built on every show, so each dialog gets its own views and its own button
     * listener.
     */
    private View buildCard() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundDrawable(MenuItem.roundedDrawable(0xFFFFFFFF, ScreenUtils.designToPx(24)));
        card.setPadding(ScreenUtils.designToPx(40), 0, ScreenUtils.designToPx(40), ScreenUtils.designToPx(40));
        TextView title = ViewFactory.createTitleView(context, UiStrings.aboutSubAccountTitle, 0xFF333333, Gravity.CENTER, true, ScreenUtils.designToPx(34));
        card.addView(title, new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(100)));
        String[] rules = {UiStrings.subAccountRule1, UiStrings.subAccountRule2, UiStrings.subAccountRule3, UiStrings.subAccountRule4};
        // Each rule is its own wrapping text line, 12 units below the one before; the first sits
        // 12 units below the 100-unit title row.
        for (int i = 0; i < rules.length; i++) {
            TextView rule = ViewFactory.createTextView(context, rules[i], 0xFF666666, ScreenUtils.designToPx(26));
            LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(-1, -2);
            ruleParams.topMargin = ScreenUtils.designToPx(12);
            card.addView(rule, ruleParams);
        }
        TextView okButton = ViewFactory.createButton(context, 0xFFFE6600, 0xFFE55C00, 0xFFFFFFFF, ScreenUtils.designToPx(40), UiStrings.gotItText);
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(80));
        okParams.topMargin = ScreenUtils.designToPx(40);
        card.addView(okButton, okParams);
        okButton.setOnClickListener(this);
        return card;
    }

    public final void show() {
        // Each call makes a new dialog and overwrites the field, so onClick closes the latest one;
        // the card is set as content after show, 620 units wide and as tall as it needs.
        dialog = new CenterDialog(context);
        dialog.show();
        dialog.setContentView(buildCard(), new ViewGroup.LayoutParams(ScreenUtils.designToPx(620), -2));
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
