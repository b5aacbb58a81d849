/*
 * Takes WebUrlHandler's answer for a link clicked in ContentFloatView. An empty URL reloads the
 * current page, and any other URL is loaded in the WebView.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.WebUrlCallback;

final class UrlResultCallback implements WebUrlCallback {
	private LinkInterceptClient owner;

	UrlResultCallback(LinkInterceptClient linkInterceptClient) {
		owner = linkInterceptClient;
	}

	@Override
	public final void onUrl(String url) {
		if (CommonUtils.isEmpty(url)) {
			// owner.owner is the ContentFloatView behind the LinkInterceptClient.
			owner.owner.webView.reload();
		} else {
			owner.owner.webView.loadUrl(url);
		}
	}
}
