package com.c3733.sdk.core.jsbridge;

import com.c3733.sdk.core.data.CommonUtils;

class BoxJSBradge$2 implements Runnable {

	private BoxJSBradge bridge;
	private String msg;
	
	BoxJSBradge$2(BoxJSBradge bridge, String msg) {
		this.bridge = bridge;
		this.msg = msg;
	}


	@Override
	public void run() {
		CommonUtils.showToast(msg);
	}
}
