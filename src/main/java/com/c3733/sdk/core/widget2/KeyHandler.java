package com.c3733.sdk.core.widget2;

/**
 * A page on a ViewStack that wants to know when it is shown and when it goes away.
 */
public interface KeyHandler {
	/**
	 * The page has become the top page of its stack.
	 */
	void onShow();

	/**
	 * The page has left its stack.
	 */
	void onHide();
}
