package com.c3733.sdk.core.ui.floatview.dialog;

import android.content.Context;

import com.c3733.sdk.core.strings.UiStrings;

/**
 * Shown for an expired session (code -8): one button, not cancelable, that logs the player out to
 * log in again.
 */
public final class LoginExpiredDialog {
    private ConfirmDialog dialog;

    public LoginExpiredDialog(Context context) {
        dialog = new ConfirmDialog(context);
    }

    public final void show() {
        dialog.show(UiStrings.loginExpiredText, UiStrings.loginInvalidReloginText, UiStrings.reloginText, null, false, new LoginExpiredCallback());
    }
}
