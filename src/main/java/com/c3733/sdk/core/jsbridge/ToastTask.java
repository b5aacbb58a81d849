/*
 * A Runnable that shows its stored message as a toast when run, so a bridge call can post it.
 */
package com.c3733.sdk.core.jsbridge;

import com.c3733.sdk.core.data.CommonUtils;

class ToastTask implements Runnable {

	private BoxJSBradge bridge;
	private String msg;
	
	ToastTask(BoxJSBradge bridge, String msg) {
		this.bridge = bridge;
		this.msg = msg;
	}


	@Override
	public void run() {
		CommonUtils.showToast(msg);
	}
}
