package com.c3733.sdk.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * A frameless dialog over the whole game window. Its content view fills the window and places its
 * own panel (a bottom sheet, a side column or a centred card), so taps beside the panel reach the
 * content view.
 */
public final class GiftDialog extends Dialog {

    public GiftDialog(Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    /**
     * The key listener sees every key first, as the hosts handle Back themselves.
     */
    public GiftDialog(Context context, boolean cancelable, DialogInterface.OnKeyListener keyListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setOnKeyListener(keyListener);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The window animation style; 0 turns the window's own animation off, for contents that animate
     * themselves.
     */
    public final void setStyle(int style) {
        getWindow().setWindowAnimations(style);
    }

    public final void setTheme(int style) {
        setStyle(style);
    }

    public final void show(View content) {
        show(content, Gravity.CENTER);
    }

    /**
     * Shows the content over the whole window. The same view can be shown again, also in a new
     * GiftDialog: it is moved out of its old parent first.
     */
    public final void show(View content, int gravity) {
        ViewGroup frame = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ViewParent parent = content.getParent();
        if (parent != frame) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(content);
            }
            setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getWindow().setGravity(gravity);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        show();
    }
}
