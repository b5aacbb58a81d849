package com.c3733.sdk.core.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.ui.pay.view.PayChannelView;
import com.c3733.sdk.core.ui.pay.view.PayDescView;
import com.c3733.sdk.core.ui.pay.view.WebPayView;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ViewStack;
import com.c3733.sdk.params.PayParams;

/**
 * The pay window of one order: a dialog over the game with a stack of pay pages. It opens on the
 * cashier page (a WebPayView on payUrl); resultUrl is where that page goes back to after a pay.
 * From the pages the player reaches the pay records (PayChannelView) and the pay instructions
 * (PayDescView). Back pops a page; back on the cashier page closes the window, and the game hears
 * the pay was cancelled.
 */
public final class PayHost implements DialogInterface.OnKeyListener {

    /**
     * The order: the game's PayParams with the order the server created (CoreApi.payParams).
     * payInfo is the same object.
     */
    public PayParams payParams;
    public PayParams payInfo;

    private Activity activity;
    private Dialog dialog;
    private ViewStack pages;

    public PayHost(Activity activity, String payUrl, String resultUrl) {
        this.activity = activity;
        payParams = CoreApi.getCoreApi().payParams;
        payInfo = payParams;

        FrameLayout container = new FrameLayout(activity);
        pages = new ViewStack(container);
        dialog = new CenterDialog(activity);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);
        dialog.show();
        // The content is set after show(), so the window exists when its size is set.
        dialog.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFullScreen(true);

        WebPayView page = new WebPayView(this);
        page.setUrl(resultUrl);
        showPage(page);
        page.loadUrl(payUrl);
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }

    public final boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Puts the page on top of the window's pages.
     */
    public final void showPage(View page) {
        pages.push(page);
    }

    public final void pushPage(View page) {
        showPage(page);
    }

    /**
     * Pops the top page; on the cashier page it closes the window as a cancelled pay.
     */
    public final void goBack() {
        if (!pages.pop()) {
            notifyPayCancel();
        }
    }

    /**
     * A pay page's back: its web view is gone, the page leaves.
     */
    public final void closeFloatView() {
        goBack();
    }

    /**
     * The page's own back (the bridge's back()).
     */
    public final void closeWindow() {
        goBack();
    }

    /**
     * The pay records: paid and unpaid orders in two tabs.
     */
    public final void handleBack() {
        showPage(new PayChannelView(this));
    }

    public final void showCardPayPage() {
        handleBack();
    }

    public final void showDescription() {
        showPage(new PayDescView(this));
    }

    /**
     * The window closes and the game hears the pay was cancelled.
     */
    public final void notifyPayCancel() {
        CoreApi.getCoreApi().notifyPayCancel();
        finish();
    }

    /**
     * The window closes; the game has heard the outcome, or hears it elsewhere.
     */
    public final void finish() {
        setVisible(false);
    }

    public final void closePay() {
        finish();
    }

    public final void setVisible(boolean visible) {
        if (visible) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Shows or hides the loading dialog over the window.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            LoadingDialogManager.showLoading(activity);
        } else {
            LoadingDialogManager.hideLoading();
        }
    }

    public final void showProgress() {
        setLoading(true);
    }

    /**
     * Full screen, or, in portrait, a sheet over the lower part of the screen as tall as the
     * screen is wide (the cashier page rounds its top corners for it). In landscape the pages
     * always take the whole height.
     */
    public final void setFullScreen(boolean fullScreen) {
        if (fullScreen || isLandscape()) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDisplayMetrics().widthPixels);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Back goes to the top page first (the cashier page handles it itself), else pops it.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View page = pages.peek();
            if (page == null || !page.onKeyDown(keyCode, event)) {
                goBack();
            }
        }
        return true;
    }
}
