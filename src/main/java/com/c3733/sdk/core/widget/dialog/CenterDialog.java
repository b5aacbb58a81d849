package com.c3733.sdk.core.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

/**
 * A dialog with no title or frame, centred over the game; its content view draws the card. It is an
 * AlertDialog (LoginPanel keeps it as one), so callers set the content after show().
 */
public final class CenterDialog extends AlertDialog {

    public CenterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
    }
}
