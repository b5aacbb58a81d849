/*
 * Chrome client that mirrors page loading into WebViewActivity's views. Progress below 100 shows
 * and updates the progress bar, 100 hides it, and each non-empty page title replaces the text in
 * the title bar.
 */
package com.c3733.sdk.core.ui.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.c3733.sdk.core.ui.floatview.view.ChooseImageWebChromeClient;

/**
 * 标题客户端
 */
final class TitleChromeClient extends ChooseImageWebChromeClient {
    private WebViewActivity activity;
    TitleChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * 获取加载进度
     */
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden only at exactly 100, so a new navigation that reports progress below
        // 100 makes it visible again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
    /**
     * 获取网页标题
     */
    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty or null titles are skipped, so the previous title stays shown.
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        }
    }
}
