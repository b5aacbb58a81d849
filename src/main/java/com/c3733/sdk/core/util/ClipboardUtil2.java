package com.c3733.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.support.v4.widget.SwipeRefreshLayout;

/**
 * Small device and view helpers. An instance is also the content of a PopupDialog notice: its
 * type, title and text.
 */
public final class ClipboardUtil2 {

    public int type;
    public String title;
    public String content;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Pay pages show QR codes instead of opening a pay app while the game runs in the cloud,
     * where no pay app can be opened.
     */
    public static boolean isEwmEnabled() {
        return LocalPrefs.isPushServiceAvailable();
    }

    /**
     * True when at least one account is saved on this device.
     */
    public static boolean hasAccount(Context context) {
        return !UserStore.loadAccounts(context).isEmpty();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardUtil.copyText(context, text);
    }

    /**
     * value kept within [min, max]; min wins when max is below it.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Stops a pull-to-refresh spinner left running while the page was not shown.
     */
    public static void check(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
    }

    public static void reset(SwipeRefreshLayout refreshLayout) {
        check(refreshLayout);
    }
}
