/*
 * Turns a badge-count response into tab badge visibility: each of the first two tabs has a badge
 * view whose id is its title's hashCode() plus one, and that badge is shown only for a count above
 * zero.
 */
package com.c3733.sdk.core.ui.order;

import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

import org.json.JSONObject;

final class BadgeCallback extends HttpCallback {
	private OrderView holder;

	BadgeCallback(OrderView holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(ApiResponse resp) {
		super.onSuccess(resp);
		JSONObject data = resp.getData();
		int numNoComment = data.optInt("tz");
		holder.findViewById(holder.tabTitles[0].hashCode() + 1).setVisibility(
				numNoComment > 0 ? View.VISIBLE : View.INVISIBLE);
		int numReturns = data.optInt("fk");
		holder.findViewById(holder.tabTitles[1].hashCode() + 1).setVisibility(
				numReturns > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
