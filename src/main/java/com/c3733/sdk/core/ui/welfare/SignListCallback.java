/*
 * Rebuilds the daily sign-in section from the "list" object, with one Mission per non-empty key,
 * then sets the toggle and adapter by item count. Of the four callbacks loadData starts, only this
 * one stops the pull-to-refresh spinner.
 */
package com.c3733.sdk.core.ui.welfare;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Mission;
import com.c3733.sdk.core.util.ResourceLoader;

import java.util.Iterator;

import org.json.JSONObject;

final class SignListCallback extends HttpCallback {
	private WelfareView panel;

	SignListCallback(WelfareView panel) {
		this.panel = panel;
	}

	@Override
	public void onFailure(int errorCode, String message) {
		super.onFailure(errorCode, message);
	}

	@Override
	public void onSuccess(ApiResponse resp) {
		panel.contentLayout.setRefreshing(false);
		LoadingDialogManager.hideLoading();
		panel.loading = false;
		if (resp.isSuccess()) {
			// Clearing first keeps a refresh from stacking duplicates in the same list instance.
			panel.signList.clear();
			JSONObject data = resp.getJsonObject("list");
			if (data != null) {
				try {
					Iterator<String> iterator = data.keys();
					String key;
					while (iterator.hasNext()) {
						key = iterator.next();
						data.get(key);
						if (!TextUtils.isEmpty(key)) {
							// Each key goes to Mission together with its object; an exception ends
							// the loop but keeps the missions already added.
							panel.signList.add(new Mission(data.optJSONObject(key), key));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// More than three items start collapsed behind the visible toggle, e.g. 4
				// missions; three or fewer are shown expanded and the toggle is gone.
				if (panel.signList != null && panel.signList.size() > 3) {
					panel.signToggle.setVisibility(View.VISIBLE);
					panel.signAdapter.setExpanded(false);
					panel.signToggle.setText(UiStrings.expandMoreText);
					Drawable drawable = ResourceLoader.getCachedDrawable("ic_earn_check_more");
					drawable.setBounds(0, 0, panel.toPixels(8), panel.toPixels(8));
					panel.signToggle.setCompoundDrawables(null, null, drawable, null);
				} else {
					panel.signAdapter.setExpanded(true);
					panel.signToggle.setVisibility(View.GONE);
				}
				panel.signAdapter.notifyDataSetChanged();
			}
		} else {
			// On an unsuccessful response the previous list stays as it was.
			CommonUtils.showMessage(resp.getMessage());
		}
	}
}
