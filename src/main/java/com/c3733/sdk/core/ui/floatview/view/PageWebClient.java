/*
 * Sends link loads and failed loads in WebPageView's web view back to the page, so the page itself
 * never navigates on its own.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.c3733.sdk.core.util.BaseWebViewClient;
import com.c3733.sdk.core.util.WebUrlHandler;

/**
 * Web client of WebPageView: links go through WebUrlHandler, and a failed main page shows the
 * error view.
 */
final class PageWebClient extends BaseWebViewClient {
	final WebPageView owner;

	PageWebClient(WebPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		// Only a failed main-page load shows the error view; a failed image or script leaves a
		// loaded page on screen.
		if (request.isForMainFrame()) {
			owner.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebUrlHandler.handle(view, url, new PageUrlCallback(this));
		// True stops the WebView from loading the link itself; WebUrlHandler decides, and a web
		// link comes back through PageUrlCallback to load here.
		return true;
	}
}
