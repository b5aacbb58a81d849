/*
 * Chrome client for ContentFloatView that shows load progress and swaps the top-bar buttons when a
 * load completes.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;
import android.webkit.WebView;

final class ProgressClient extends ChooseImageWebChromeClient {
	private ContentFloatView owner;

	ProgressClient(ContentFloatView contentFloatView) {
		owner = contentFloatView;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			this.owner.progressBar.setVisibility(View.GONE);
			// This runs only without a dismiss callback. Back shows when there is history and home
			// otherwise, never both; after following one link, back is visible and home invisible.
			// With a callback, the buttons keep the state openTitledUrl gave them.
			if (this.owner.closeCallback == null) {
				this.owner.backButton.setVisibility(this.owner.webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
				this.owner.homeButton.setVisibility(this.owner.webView.canGoBack() ? View.INVISIBLE : View.VISIBLE);
			}
		} else {
			owner.progressBar.setVisibility(View.VISIBLE);
			owner.progressBar.setProgress(progress);
		}
	}
}
