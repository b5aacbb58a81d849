package com.c3733.sdk.core.ui.login;

import android.content.Context;

import com.c3733.sdk.core.display.callback.Action;
import com.c3733.sdk.core.ui.settings.SettingsPage;

/**
 * Settings page that replaces the account's bound email with a new one (the email page in its
 * type "1").
 */
public final class WithdrawDialog extends PromptDialog {

    public WithdrawDialog(Context context, SettingsPage page, Action done) {
        super(context, page, "1", "", "", done);
    }
}
