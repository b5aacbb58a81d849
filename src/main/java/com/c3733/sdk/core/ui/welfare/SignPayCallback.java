/*
 * Fills the achievement section from two parts of the "list" object: an optional cumulative
 * sign-in mission from "sign", then one mission per object in the "pay" array, all added to
 * payList in that order. Each part passes its own "total" string to Mission, with a "sign" or
 * "pay" tag. Afterwards the expand toggle and adapter follow the item count as in the daily
 * sign-in section, but the refresh spinner is left untouched.
 */
package com.c3733.sdk.core.ui.welfare;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Mission;
import com.c3733.sdk.core.util.ResourceLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 累计签到与充值任务
 */
final class SignPayCallback extends HttpCallback {
	private WelfareView panel;

	SignPayCallback(WelfareView panel) {
		this.panel = panel;
	}

	@Override
	public void onFailure(int errorCode, String message) {
		super.onFailure(errorCode, message);
	}

	@Override
	public void onSuccess(ApiResponse resp) {
		LoadingDialogManager.hideLoading();
		panel.loading = false;
		if (resp.isSuccess()) {
			panel.payList.clear();
			JSONObject data = resp.getJsonObject("list");
			if (data != null) {
				JSONObject json = data.optJSONObject("sign");
				if (json != null && json.optJSONObject("mission_info") != null) {
					json = json.optJSONObject("mission_info");
					// The mission name is replaced by a built string, e.g. needValue 7 gives
					// "累计签到7次".
					Mission sign = new Mission(json, data.optJSONObject("sign").optString("total"), "sign");
					sign.name = "累计签到" + sign.needValue + "次";
					panel.payList.add(sign);
				}

				JSONObject jsontwo = data.optJSONObject("pay");
				if (jsontwo != null) {
					JSONArray taskArray = jsontwo.optJSONArray("mission_info");
					// Null entries in the array are skipped, so the list can be shorter than the
					// array.
					if (taskArray != null && taskArray.length() > 0) {
						JSONObject taskObj;
						for (int i = 0; i < taskArray.length(); i++) {
							taskObj = taskArray.optJSONObject(i);
							if (taskObj != null) {
								panel.payList.add(new Mission(taskArray.optJSONObject(i),
										data.optJSONObject("pay").optString("total"), "pay"));
							}
						}
					}
				}

				// Four or more items start collapsed behind the toggle.
				if (panel.payList != null && panel.payList.size() > 3) {
					panel.payToggle.setVisibility(View.VISIBLE);
					panel.payAdapter.setExpanded(false);
					panel.payToggle.setText(UiStrings.expandMoreText);
					Drawable drawable = ResourceLoader.getCachedDrawable("ic_earn_check_more");
					drawable.setBounds(0, 0, panel.toPixels(8), panel.toPixels(8));
					panel.payToggle.setCompoundDrawables(null, null, drawable, null);
				} else {
					panel.payAdapter.setExpanded(true);
					panel.payToggle.setVisibility(View.GONE);
				}
				panel.payAdapter.notifyDataSetChanged();
			}
		} else {
			CommonUtils.showMessage(resp.getMessage());
		}
	}
}
