/*
 * Shows a centred card with a name field, filled in at the start, and cancel and add buttons whose
 * clicks both go to onClick on this object. show() has to run first, because it creates the dialog
 * and, through buildCard, the views that onClick compares against. Add trims the name and rejects
 * it with a toast when it is empty or longer than 8 characters. Otherwise it calls
 * ApiClient.addXiaohao behind a loading indicator. Only a reply whose isSuccess() is true closes
 * the dialog and fires the callback; any other reply or failure leaves the dialog open so the
 * player can try again.
 */
package com.c3733.sdk.core.ui.login2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Adds a sub-account: the player names it (at most 8 characters; the next free number is offered)
 * and the platform creates it. The callback hears when it exists, so the list can reload.
 */
public final class RankingDialog implements View.OnClickListener {

    private Context context;
    /**
     * How many sub-accounts the player holds already; it is used only to number the suggested
     * name.
     */
    private int count;
    private RankingDialogCallback callback;
    /**
     * Null until show() runs; onClick dismisses through it.
     */
    private Dialog dialog;
    private EditText nameInput;
    private TextView cancelButton;
    private TextView addButton;

    /**
     * account is the sub-account to work on; the list passes null, which adds a new one. count is
     * how many sub-accounts the player has already.
     */
    public RankingDialog(Context context, UserAccount account, int count, RankingDialogCallback callback) {
        this.context = context;
        this.count = count;
        this.callback = callback;
    }

    /**
     * Builds the card and stores the input and both buttons in fields. Each call to show() builds
     * a fresh card, so these fields always point at the views on screen.
     */
    private View buildCard() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundDrawable(MenuItem.roundedDrawable(0xFFFFFFFF, ScreenUtils.designToPx(24)));
        card.setPadding(ScreenUtils.designToPx(40), 0, ScreenUtils.designToPx(40), ScreenUtils.designToPx(40));
        TextView title = ViewFactory.createTitleView(context, UiStrings.addSubAccountText, 0xFF333333, Gravity.CENTER, true, ScreenUtils.designToPx(34));
        card.addView(title, new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(100)));
        nameInput = ViewFactory.createInputField(context, UiStrings.enterSubAccountNameHint, true);
        // Suggests the next free number: with count 2, the field starts as the sub-account text
        // followed by 3.
        nameInput.setText(UiStrings.subAccountText + (count + 1));
        // One character more than allowed can be typed, so the too-long message can show.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        card.addView(nameInput, new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(88)));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // -1 is MATCH_PARENT, so the button row spans the card; it is 80 design units tall and
        // sits 40 units below the input.
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(80));
        buttonsParams.topMargin = ScreenUtils.designToPx(40);
        card.addView(buttons, buttonsParams);
        cancelButton = ViewFactory.createButton(context, 0xFFFFFFFF, 0xFFF5F5F5, 0xFF666666, ScreenUtils.designToPx(40), UiStrings.cancelText);
        cancelButton.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(0xFFFFFFFF, ScreenUtils.designToPx(40), ScreenUtils.designToPx(2), 0xFFDDDDDD));
        // Width 0 with weight 1 on both buttons splits the row evenly. The 15-unit margin on each
        // inner side leaves a 30-unit gap between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        cancelParams.rightMargin = ScreenUtils.designToPx(15);
        buttons.addView(cancelButton, cancelParams);
        addButton = ViewFactory.createButton(context, 0xFFFE6600, 0xFFE55C00, 0xFFFFFFFF, ScreenUtils.designToPx(40), UiStrings.addText);
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        addParams.leftMargin = ScreenUtils.designToPx(15);
        buttons.addView(addButton, addParams);
        cancelButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        return card;
    }

    public final void show() {
        dialog = new CenterDialog(context);
        dialog.show();
        // The content is set only after show(). The width is fixed at 620 design units, and -2
        // (WRAP_CONTENT) lets the height follow the card.
        dialog.setContentView(buildCard(), new ViewGroup.LayoutParams(ScreenUtils.designToPx(620), -2));
        // Clearing FLAG_ALT_FOCUSABLE_IM keeps this window able to bring up the soft keyboard for
        // the name field.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // FLAG_FULLSCREEN hides the status bar while the dialog is up.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public final void onClick(View view) {
        if (view == cancelButton) {
            dialog.dismiss();
        } else if (view == addButton) {
            // The name is trimmed before both checks, but the 9-character filter counts untrimmed
            // text. So a leading space plus 8 letters trims to 8 characters and passes.
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                CommonUtils.toast(UiStrings.enterSubAccountNameHint);
            } else if (name.length() > 8) {
                CommonUtils.toast(UiStrings.subAccountNameTooLongText);
            } else {
                // Both callback branches hide this indicator, so every outcome clears it.
                LoadingDialogManager.showDefaultLoading();
                ApiClient.addXiaohao(name, new HttpCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        LoadingDialogManager.hideLoading();
                        // The server's message is toasted whether or not the request succeeded.
                        CommonUtils.toast(response.getMessage());
                        // Only a successful reply closes the dialog. Otherwise the player can edit
                        // the name and tap add again.
                        if (response.isSuccess()) {
                            dialog.dismiss();
                            // callback may be null; in that case the dialog just closes.
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LoadingDialogManager.hideLoading();
                        CommonUtils.toast(msg);
                    }
                });
            }
        }
    }
}
