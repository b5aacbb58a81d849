package com.c3733.sdk.core.ui.floatview.view;

/**
 * The buttons of a web page's ErrorView.
 */
public interface ErrorListener {
	/**
	 * The player gave up: the page closes.
	 */
	void onClose();

	/**
	 * The page loads again.
	 */
	void onRetry();
}
