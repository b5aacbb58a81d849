/*
 * Drives WebPageView2's progress bar: it is hidden at 100 and otherwise set to the reported value
 * and shown.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	private WebPageView2 panel;

	ProgressChromeClient(WebPageView2 webPageView2) {
		this.panel = webPageView2;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		// Only exactly 100 hides it; at 99 the bar is still shown.
		if (progress == 100) {
			panel.progressBar.setVisibility(View.GONE);
		} else {
			panel.progressBar.setProgress(progress);
			panel.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
