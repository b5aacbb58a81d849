package com.c3733.sdk.core.ui.floatview.view;

public interface OnCloseListener {
	/**
	 * The page asked to be closed.
	 */
	void onClose();
}
