/*
 * Handles ContentFloatView's error view: close dismisses through the view's callback, and retry
 * hides the error view and reloads the page.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.view.View;

final class ReloadActionListener implements ErrorListener {
	private ContentFloatView owner;

	ReloadActionListener(ContentFloatView contentFloatView) {
		owner = contentFloatView;
	}

	@Override
	public final void onClose() {
		// Unlike ContentFloatView.close, nothing happens when no callback is set; floatPanel is
		// not hidden.
		if (this.owner.closeCallback != null) {
			owner.closeCallback.onDismiss();
		}
	}

	@Override
	public final void onRetry() {
		this.owner.errorView.setVisibility(View.GONE);
		if (this.owner.webView != null)
			this.owner.webView.reload();
	}
}
