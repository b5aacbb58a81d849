package com.c3733.sdk.core.ui.login2.prompt;

import android.content.Context;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

/**
 * After a login without a bound phone (one login in three): reminds the player that the account is
 * not safe until a phone is bound (the float panel's settings bind it).
 */
public final class BindTipDialog {

    private Context context;

    public BindTipDialog(Context context) {
        this.context = context;
    }

    public final void show() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setType(3);
        dialog.show(UiStrings.bindPhoneTipTitle, UiStrings.bindPhoneTipMessage, UiStrings.gotItText, "", new DialogCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
