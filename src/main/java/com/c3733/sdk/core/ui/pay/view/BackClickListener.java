/*
 * Handles taps on the title bar's back button, calling the host's goBack unless isBackLocked
 * returns true.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private TitleBarView owner;

	BackClickListener(TitleBarView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.isBackLocked()) {
			owner.host.goBack();
		}
	}
}
