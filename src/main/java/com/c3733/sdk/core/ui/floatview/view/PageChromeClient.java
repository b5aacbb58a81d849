package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.webkit.WebView;

/**
 * Chrome client of WebPageView: the progress bar follows the load and hides at 100; file inputs
 * pick through ChooseImageWebChromeClient.
 */
final class PageChromeClient extends ChooseImageWebChromeClient {
	private WebPageView owner;

	PageChromeClient(WebPageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			owner.progressBar.setVisibility(View.GONE);
		} else {
			owner.progressBar.setVisibility(View.VISIBLE);
			owner.progressBar.setProgress(progress);
		}
		super.onProgressChanged(view, progress);
	}
}
