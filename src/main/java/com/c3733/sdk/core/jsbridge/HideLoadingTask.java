/*
 * A Runnable that hides the SDK's loading dialog when run, meant for the main thread.
 */
package com.c3733.sdk.core.jsbridge;

import com.c3733.sdk.core.util.LoadingDialogManager;

class HideLoadingTask implements Runnable {

	private BoxJSBradge bridge;
	
	HideLoadingTask(BoxJSBradge bridge) {
		this.bridge = bridge;
	}


	@Override
	public void run() {
		LoadingDialogManager.hideLoading();
	}
}
