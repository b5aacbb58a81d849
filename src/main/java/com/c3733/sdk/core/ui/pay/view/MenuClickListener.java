/*
 * Opens the title bar's drop-down menu when the menu button is tapped.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	private TitleBarView owner;

	MenuClickListener(TitleBarView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.menuHelper.show();
	}
}
