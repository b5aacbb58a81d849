package com.c3733.sdk.core.jsbridge;

/**
 * Posted by BOX.close(): the page that hosts the bridge closes, on the main thread.
 */
class CloseTask implements Runnable {

	private BoxJSBradge bridge;

	CloseTask(BoxJSBradge bridge) {
		this.bridge = bridge;
	}


	@Override
	public void run() {
		bridge.jsInterface.close();
	}
}
