/*
 * Builds a dialog that cannot be cancelled, which downloads the game script zip and shows its
 * progress. The dialog moves through the numbered values of state. A tap on the action button in
 * the idle or failed state starts a FileDownloader. Its DownloadListener writes state, progress
 * and fileSize back into this view and calls refreshUi. refreshUi posts a UiUpdater, which reads
 * those package-visible fields and switches between the prompt, the progress bar, and the finished
 * or retry layout. Only the cancel button, or the action button after a finished download, closes
 * it.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.FileDownloader;
import com.c3733.sdk.core.monitor.GameScriptLoader;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.io.File;

public final class DownloadDialogView extends ScaledLinearLayout {
    /**
     * Created by the first show call and reused by later ones.
     */
    private Dialog dialog;
    /**
     * This field and the ones below are package-visible because UiUpdater and DownloadListener
     * read and write them directly.
     */
    TextView messageView;
    TextView actionButton;
    TextView cancelButton;
    ProgressBar progressBar;
    RelativeLayout progressLayout;
    TextView progressText;
    /**
     * Download percent as an int, written by DownloadListener and drawn by UiUpdater.
     */
    int progress;
    /**
     * Formatted total size, filled on the first progress event and shown after the percentage.
     */
    String fileSize;
    /**
     * Idle message: the configured script zip tip, or the default plugin text when that tip is
     * empty.
     */
    String tipText;
    // 0 idle, 1 started, 2 downloading, 3 finished, 4 failed
    int state;

    public DownloadDialogView(Context context) {
        super(context);
        this.state = 0;
    }

    // Lets helper classes of this package use the scaled size conversion.
    final int toPx(float value) {
        return dpToPx(value);
    }

    /**
     * View.post runs the update on the view's UI thread, whichever thread calls this. The runnable
     * reads state when it runs, not when it is posted. Before initView has created messageView,
     * the request is dropped.
     */
    final void refreshUi() {
        TextView textView = this.messageView;
        if (textView != null) {
            textView.post(new UiUpdater(this));
        }
    }

    @Override
    protected final void initData() {
        // Uses the buttons created in initView, so it can only work after initView; both clicks go
        // to onClick.
        this.cancelButton.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(1);
        setGravity(1);
        setBackgroundDrawable(MenuItem.roundedDrawable(-1, (float) dpToPx(12.0f)));
        TextView titleView = ViewFactory.textView(context, UiStrings.warmTipTitle, -13421773, 17, true, dpToPx(16.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = dpToPx(30.0f);
        addView(titleView, layoutParams);
        if (TextUtils.isEmpty(SDKConfig.getInstance().gameScriptZipTip)) {
            this.tipText = UiStrings.pluginDownloadRequiredText;
        } else {
            this.tipText = SDKConfig.getInstance().gameScriptZipTip;
        }
        this.messageView = ViewFactory.createTextView(context, this.tipText, Color.parseColor("#992F3338"), dpToPx(15.0f));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        // Gravity 17 centres children both ways and replaces the horizontal-only gravity set
        // above.
        setGravity(17);
        layoutParams2.topMargin = dpToPx(25.0f);
        layoutParams2.leftMargin = dpToPx(20.0f);
        layoutParams2.rightMargin = dpToPx(20.0f);
        addView(this.messageView, layoutParams2);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, dpToPx(40.0f));
        layoutParams3.setMargins(dpToPx(15.0f), dpToPx(48.0f), dpToPx(15.0f), dpToPx(20.0f));
        addView(linearLayout, layoutParams3);
        this.cancelButton = ViewFactory.createTextButton(context, UiStrings.cancelText, -8553091, dpToPx(20.0f));
        this.cancelButton.setBackgroundDrawable(MenuItem.roundedDrawable(Color.parseColor("#F2F2F2"), (float) dpToPx(20.0f)));
        this.cancelButton.setTextSize(15.0f);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, -1);
        layoutParams4.weight = 1.0f;
        layoutParams4.rightMargin = dpToPx(17.0f);
        linearLayout.addView(this.cancelButton, layoutParams4);
        this.actionButton = ViewFactory.textButton(context, dpToPx(20.0f), UiStrings.downloadText, dpToPx(15.0f));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, -1);
        layoutParams5.weight = 1.0f;
        linearLayout.addView(this.actionButton, layoutParams5);
        // The progress bar shares the row with the two buttons but starts hidden (visibility 8 is
        // GONE); UiUpdater swaps it with the buttons while a download runs.
        this.progressLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -1);
        layoutParams6.leftMargin = dpToPx(15.0f);
        layoutParams6.rightMargin = dpToPx(15.0f);
        linearLayout.addView(this.progressLayout, layoutParams6);
        this.progressLayout.setVisibility(8);
        this.progressBar = ViewFactory.createProgressBar(context, 0, Color.parseColor("#1A000000"), dpToPx(20.0f));
        this.progressBar.setBackgroundDrawable(MenuItem.darkPressableDrawable(dpToPx(20.0f)));
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -1);
        this.progressLayout.addView(this.progressBar, layoutParams7);
        this.progressText = ViewFactory.textView(context, "0%", -1, 17, true, dpToPx(14.0f));
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams8.addRule(13);
        this.progressLayout.addView(this.progressText, layoutParams8);
        // Applies the layout for the current state, which is idle on a fresh view.
        refreshUi();
    }

    /**
     * The first call creates a CenterDialog that neither back nor an outside touch can cancel. It
     * shows the dialog, and only then sets this view as content at 600 design units wide. Flag
     * 1024 makes the window fullscreen. Later calls only show the same dialog again.
     */
    public final void show() {
        if (this.dialog == null) {
            this.dialog = new CenterDialog(getContext());
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
            this.dialog.setContentView(this, new LinearLayout.LayoutParams(designToPx(600), -2));
            this.dialog.getWindow().addFlags(1024);
            return;
        }
        this.dialog.show();
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.cancelButton) {
            // Cancel is visible only in the idle and failed states.
            this.dialog.dismiss();
        } else if (view == this.actionButton) {
            // Only idle (0) and failed (4) start a download, finished (3) closes the dialog, and
            // taps during states 1 and 2 are ignored.
            if (this.state != 0 && this.state != 4) {
                if (this.state == 3) {
                    this.dialog.dismiss();
                }
            } else {
                Context context = getContext();
                if (this.state != 1 && this.state != 2) {
                    // Setting state before the download starts sends any further tap to the
                    // ignored branch until a callback changes state.
                    this.state = 1;
                    // The configured zip URL wins; otherwise the loader's built-in URL is used.
                    String str = SDKConfig.getInstance().gameScriptZipUrl;
                    if (TextUtils.isEmpty(str)) {
                        str = GameScriptLoader.downloadUrl;
                    }
                    GameScriptLoader.getInstance();
                    // Downloads into a temporary name in the script directory, deleting any
                    // leftover file there first; DownloadListener renames it to the final zip only
                    // on success.
                    String str2 = GameScriptLoader.getScriptDir(context) + GameScriptLoader.tempZipName;
                    new File(str2).delete();
                    new FileDownloader().download(str2, str, new DownloadListener(this, str2));
                }
            }
        }
    }
}
