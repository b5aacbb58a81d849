/*
 * Clickable span for the intro link in RecordDialog: a click opens the SDK's default action
 * through SdkLauncher, and the link is drawn in a fixed colour with no underline.
 */
package com.c3733.sdk.core.screenrecord.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.c3733.sdk.core.util.SdkLauncher;

final class DialogLinkSpan extends ClickableSpan {

    private RecordDialog dialog;

    DialogLinkSpan(RecordDialog rd) {
        dialog = rd;
    }

    @Override
    public final void onClick(View widget) {

        SdkLauncher.openDefaultAction();
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        ds.setColor(0xff3cd279);
        ds.setUnderlineText(false);
    }
}
