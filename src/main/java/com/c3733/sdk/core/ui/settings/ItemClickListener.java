/*
 * Click listener set on each settings row that passes the row's ActionItem to the adapter's
 * callback.
 */
package com.c3733.sdk.core.ui.settings;

import android.view.View;

import com.c3733.sdk.core.model.ActionItem;
import com.c3733.sdk.core.display.callback.Callback;

final class ItemClickListener implements View.OnClickListener {
	private SettingsItemView itemView;
	private Callback callback;
	private ActionItem item;

	ItemClickListener(SettingsItemView itemView, Callback callback, ActionItem item) {
		this.itemView = itemView;
		this.callback = callback;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Clicks that the row reports as too fast are dropped before the callback sees them, and a
		// null callback makes the row inert.
		if (itemView.isFastClick())
			return;
		if (callback != null) {
			callback.onResult(item);
		}
	}
}
