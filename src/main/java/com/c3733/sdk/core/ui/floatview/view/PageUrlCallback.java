package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.util.WebUrlCallback;

/**
 * A web link tapped in WebPageView loads in the same page.
 */
final class PageUrlCallback implements WebUrlCallback {
	private PageWebClient owner;

	PageUrlCallback(PageWebClient owner) {
		this.owner = owner;
	}

	@Override
	public final void onUrl(String url) {
		owner.owner.webView.loadUrl(url);
	}
}
