/*
 * Close callback for a web page opened with a URL; it pops the top page off the settings stack
 * only when the stack can go back.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class PopupCancelListener implements OnCloseListener {
	private SettingsPage page;
	
	PopupCancelListener(SettingsPage page) {
		this.page = page;
	}

	@Override
	public final void onClose() {
		if (page.pageManager.canGoBack()) {
			page.showMainPage();
		}
	}
}
