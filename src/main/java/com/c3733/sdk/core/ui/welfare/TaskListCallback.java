/*
 * Rebuilds the newcomer task section from the "list" object, with one Mission per non-empty key,
 * then sets the expand toggle. Unlike the other two list sections, its toggle is detached from the
 * container when three or fewer tasks exist, and attached again when more arrive.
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

final class TaskListCallback extends HttpCallback {
	private WelfareView panel;

	TaskListCallback(WelfareView panel) {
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
			panel.taskList.clear();
			JSONObject data = resp.getJsonObject("list");
			if (data != null) {
				try {
					String key;
					Iterator<String> iterator = data.keys();
					while (iterator.hasNext()) {
						key = iterator.next();
						data.get(key);
						if (!TextUtils.isEmpty(key)) {
							panel.taskList.add(new Mission(data.optJSONObject(key), key));
						}
					}
				} catch (Exception e) {
					// Any exception ends parsing; missions read before it stay in the list.
					e.printStackTrace();
				}

				if (panel.taskList != null && panel.taskList.size() > 3) {
					// addView appends at the end of the container, which matches the toggle's
					// original place as its last child.
					if (panel.taskToggle.getParent() == null) {
						panel.container.addView(panel.taskToggle);
					}
					panel.taskToggle.setVisibility(View.VISIBLE);
					panel.taskAdapter.setExpanded(false);
					panel.taskToggle.setText(UiStrings.expandMoreText);
					Drawable drawable = ResourceLoader.getCachedDrawable("ic_earn_check_more");
					drawable.setBounds(0, 0, panel.toPixels(8), panel.toPixels(8));
					panel.taskToggle.setCompoundDrawables(null, null, drawable, null);
				} else {
					panel.taskAdapter.setExpanded(true);
					panel.taskToggle.setVisibility(View.GONE);
					// removeView ignores a toggle that is no longer a child, so repeated short
					// lists change nothing here.
					if (panel.taskToggle != null) {
						panel.container.removeView(panel.taskToggle);
					}
				}
				panel.taskAdapter.notifyDataSetChanged();
			}
		} else {
			CommonUtils.showMessage(resp.getMessage());
		}
	}
}
