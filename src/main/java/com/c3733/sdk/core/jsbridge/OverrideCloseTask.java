package com.c3733.sdk.core.jsbridge;

/**
 * Posted by BOX.close(isOverride): the page that hosts the bridge closes, on the main thread. The
 * flag is not passed on, so both closes act alike.
 */
class OverrideCloseTask implements Runnable {

	private BoxJSBradge bridge;

	OverrideCloseTask(BoxJSBradge bridge) {
		this.bridge = bridge;
	}


	@Override
	public void run() {
		bridge.jsInterface.close();
	}
}
