/*
 * Shows a dialog with a title, a message and two buttons. show builds a CenterDialog that cannot
 * be cancelled around this view on its first call and reuses it afterwards. The later button and
 * the back key only close the dialog. The other button closes it and passes ApkInfo's apk url to
 * BoxInfo.tryOpenApp.
 */
package com.c3733.sdk.core.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApkInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class PromptDialog extends ScaledLinearLayout implements DialogInterface.OnKeyListener {
    private Button openButton;
    private Button laterButton;
    private Dialog dialog;

    @Override
    protected final void initData() {
        this.openButton.setOnClickListener(this);
        this.laterButton.setOnClickListener(this);
    }

    @Override
    protected final void initPre(Context context) {
        // The fullscreen theme without a title bar is set on the passed context object itself, not
        // on a wrapper.
        context.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected final void initView(Context context) {
        // Card with corners rounded by 24 design units; children stack vertically and are centred
        // horizontally.
        setBackgroundDrawable(MenuItem.roundedDrawable(-1, (float) designToPx(24)));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(1);
        TextView textView = ViewFactory.textView(context, UiStrings.downloadText, -13421773, 17, true, designToPx(34));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = designToPx(50);
        addView(textView, layoutParams);
        TextView textView2 = ViewFactory.textView(context, UiStrings.gameBoxNotInstalledText, -8947849, 17, false, designToPx(28));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = designToPx(35);
        addView(textView2, layoutParams2);
        // Button row with 30-unit side margins; each button takes half the width through weight 1
        // and a width of 0.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = designToPx(40);
        layoutParams3.bottomMargin = designToPx(40);
        layoutParams3.leftMargin = designToPx(30);
        layoutParams3.rightMargin = designToPx(30);
        addView(linearLayout, layoutParams3);
        this.laterButton = ViewFactory.button(context, designToPx(55), UiStrings.laterText, ScreenUtils.designToPx(26));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, designToPx(64));
        layoutParams4.weight = 1.0f;
        layoutParams4.leftMargin = designToPx(15);
        layoutParams4.rightMargin = designToPx(15);
        linearLayout.addView(this.laterButton, layoutParams4);
        this.openButton = ViewFactory.textButton(context, designToPx(55), UiStrings.goDownloadText, ScreenUtils.designToPx(26));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, designToPx(64));
        layoutParams5.weight = 1.0f;
        layoutParams5.leftMargin = designToPx(15);
        layoutParams5.rightMargin = designToPx(15);
        linearLayout.addView(this.openButton, layoutParams5);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    /**
     * The first call creates the dialog, routes keys to onKey, shows it and then sets this view as
     * content at 600 design units wide; flag 1024 makes the window fullscreen. Later calls only
     * show it again.
     */
    public final void show() {
        if (this.dialog == null) {
            this.dialog = new CenterDialog(getContext());
            this.dialog.setCancelable(false);
            this.dialog.setOnKeyListener(this);
            this.dialog.show();
            this.dialog.setContentView(this, new LinearLayout.LayoutParams(designToPx(600), -2));
            this.dialog.getWindow().addFlags(1024);
            return;
        }
        this.dialog.show();
    }

    public PromptDialog(Context context) {
        super(context);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4 || keyEvent.getAction() != 0) {
            return false;
        }
        dialogInterface.dismiss();
        return true;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.laterButton) {
            this.dialog.dismiss();
        } else if (view == this.openButton) {
            // The dialog closes before the open attempt, so it is gone whatever tryOpenApp does.
            this.dialog.dismiss();
            BoxInfo.tryOpenApp(getContext(), ApkInfo.getApkUrl());
        }
    }
}
