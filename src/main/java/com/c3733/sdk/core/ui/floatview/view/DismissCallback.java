/*
 * Dismiss hook for float views, run by their back, close and error-close actions.
 */
package com.c3733.sdk.core.ui.floatview.view;

public interface DismissCallback {
	/**
	 * 取消
	 */
	void onDismiss();
}
