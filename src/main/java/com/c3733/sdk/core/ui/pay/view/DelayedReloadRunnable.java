/*
 * Runs after a successful order close and reloads the detail view's record list when one was
 * given.
 */
package com.c3733.sdk.core.ui.pay.view;

final class DelayedReloadRunnable implements Runnable {
	private RefundCallback callback;

	DelayedReloadRunnable(RefundCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback.owner.listView != null) {
			callback.owner.listView.reload();
		}
	}
}
