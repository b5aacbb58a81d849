/*
 * WebViewClient for ContentFloatView. It shows the action button once a page finishes and hands
 * every link click to WebUrlHandler, whose answer comes back through UrlResultCallback.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.c3733.sdk.core.util.BaseWebViewClient;
import com.c3733.sdk.core.util.WebUrlHandler;

final class LinkInterceptClient extends BaseWebViewClient {
	final ContentFloatView owner;

	LinkInterceptClient(ContentFloatView contentFloatView) {
		owner = contentFloatView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// actionButton is null when no news item was given.
		if (this.owner.actionButton != null) {
			this.owner.actionButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		super.onReceivedError(view, request, error);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		WebUrlHandler.handle(view, url, new UrlResultCallback(this));
		// Returning true stops the WebView from loading the link itself; UrlResultCallback decides
		// what loads next.
		return true;
	}
}
