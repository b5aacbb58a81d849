/*
 * Close callback for a web page opened without a URL; like the cancel listener, it pops the top
 * page only when the stack can go back.
 */
package com.c3733.sdk.core.ui.settings;

import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;

final class PopupDismissListener implements OnCloseListener {
	private SettingsPage page;

	PopupDismissListener(SettingsPage page) {
		this.page = page;
	}

	@Override
	public final void onClose() {
		if (page.pageManager.canGoBack())
			page.showMainPage();
	}
}
