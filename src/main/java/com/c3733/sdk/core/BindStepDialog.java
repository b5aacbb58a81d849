package com.c3733.sdk.core;

import android.content.Context;
import android.view.View;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.DialogStepListener;
import com.c3733.sdk.core.widget.dialog.MessageDialog;

/**
 * The bind step before a pay: a one-click account has to bind a phone before it pays. However the
 * player leaves it (its button, back, a tap outside), the step hears the answer; the pay goes on
 * only where the config lets it (PayConfirmListener).
 */
final class BindStepDialog extends MessageDialog {

    private DialogStepListener listener;

    BindStepDialog(Context context, DialogStepListener listener) {
        super(context);
        this.listener = listener;
        setMessage(UiStrings.quickRegisterBindBeforePayText);
    }

    @Override
    public final void onClick(View view) {
        listener.onDialogResult(this);
    }

    @Override
    public final void onCancelled() {
        listener.onDialogResult(this);
    }
}
