package com.c3733.sdk.core.jsbridge;

import com.c3733.sdk.core.util.LoadingDialogManager;

class BoxJSBradge$3 implements Runnable {

	private BoxJSBradge bridge;
	
	BoxJSBradge$3(BoxJSBradge bridge) {
		this.bridge = bridge;
	}


	@Override
	public void run() {
		LoadingDialogManager.hideLoading();
	}
}
