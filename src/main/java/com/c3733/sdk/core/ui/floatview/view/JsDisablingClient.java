/*
 * WebViewClient for WebPageView2 in no-script mode. It refuses every link navigation by returning
 * true, and it switches scripts off as each page finishes, so only the first page loaded runs
 * scripts.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class JsDisablingClient extends WebViewClient {
	private WebPageView2 panel;

	JsDisablingClient(WebPageView2 webPageView2) {
		this.panel = webPageView2;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		webView.getSettings().setJavaScriptEnabled(false);
		super.onPageFinished(webView, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
