package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;

/**
 * The error view of WebPageView: close closes the page, retry loads it again.
 */
final class PageReloadListener implements ErrorListener {
	private WebPageView owner;

	PageReloadListener(WebPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClose() {
		owner.close();
	}

	@Override
	public final void onRetry() {
		owner.errorView.setVisibility(View.GONE);
		owner.webView.reload();
	}
}
