package com.c3733.sdk.core.ui.floatview.view;

/**
 * A page of the float panel that a sideways swipe can close.
 */
public interface FloatCloseable {
	/**
	 * True when the page on top handles sideways touches itself, so the swipe is left to it.
	 */
	boolean isAtRoot();

	/**
	 * Goes back one level inside the page. False when there is nothing to go back from.
	 */
	boolean handleBack();
}
