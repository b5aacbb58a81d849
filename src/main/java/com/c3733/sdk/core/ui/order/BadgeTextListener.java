/*
 * Shows a count on the second tab, whose title view has the id tabTitles[1].hashCode(): count 5
 * sets that title followed by "(5)".
 */
package com.c3733.sdk.core.ui.order;

import android.widget.TextView;

final class BadgeTextListener implements CountListener {
	private OrderView holder;

	BadgeTextListener(OrderView holder) {
		this.holder = holder;
	}

	@Override
	public void showCount(int count) {
		((TextView) holder.findViewById(holder.tabTitles[1].hashCode())).setText(holder.tabTitles[1] + "(" + count + ")");
	}
}
