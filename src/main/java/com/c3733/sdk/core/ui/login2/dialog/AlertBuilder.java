/*
 * Stores a title, a message and a button text, then on show opens a new ConfirmDialog with them,
 * putting UiStrings.okText on the button when the text is null or empty.
 */
package com.c3733.sdk.core.ui.login2.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

/**
 * A plain alert: a title, a message and one button that closes it (its text, or "OK" when empty).
 */
public final class AlertBuilder {

    private Context context;
    private String title;
    private String message;
    private String buttonText;

    public AlertBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the builder so the call can chain into show; if this is never called, show passes a
     * null title and message.
     */
    public final AlertBuilder setContent(String title, String message, String buttonText) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        return this;
    }

    public final void show() {
        new ConfirmDialog(context).show(title, message, TextUtils.isEmpty(buttonText) ? UiStrings.okText : buttonText, "", new DialogCallback() {
            // Both callbacks are empty, so the caller hears nothing back from the alert.
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
