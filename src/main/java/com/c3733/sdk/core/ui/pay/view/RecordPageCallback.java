/*
 * Handles one record-page response. It parses the data array into order objects, then replaces the
 * owner's shared items on page 1 or appends to them on later pages, and updates paging and the
 * list footer. Both success and failure end the pull refresh first.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.text.TextUtils;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecordPageCallback extends HttpCallback {
	private RecordListView owner;
	/**
	 * The requested page number; 1 marks a fresh load.
	 */
	private int loadMode;

	RecordPageCallback(RecordListView owner, int loadMode) {
		this.owner = owner;
		this.loadMode = loadMode;
	}

	@Override
	public final void onFailure(int code, String message) {
		if (!TextUtils.isEmpty(message)) {
			CommonUtils.showToast(message);
		}
		owner.listView.finishRefresh();
	}

	@Override
	public final void onSuccess(ApiResponse response) {
		owner.listView.finishRefresh();
		List items = new ArrayList();
		if (response.isSuccess()) {
			try {
				// Rows go into a local list first, so a parse exception leaves owner.items
				// untouched.
				JSONArray array = response.getDataArray();
				int count = array.length();
				for (int i = 0; i < count; i++) {
					JSONObject json = array.getJSONObject(i);
					ViewFactory order = new ViewFactory();
					// optString and optInt return "" and 0 for missing keys, so a missing closed
					// flag counts as open.
					order.orderId = json.optString("a");
					order.amount = json.optString("b");
					order.productName = json.optString("c");
					order.time = json.optString("d");
					order.gameName = json.optString("game_name");
					order.closed = json.optInt("closed") == 1;
					items.add(order);
				}

				if (loadMode == 1) {
					owner.items.clear();
				}
				if (items.size() > 0) {
					owner.items.addAll(items);
					// e.g. a request for page 2 that returns rows appends them and sets page to 3.
					owner.page++;
					owner.listView.finishLoadMore(false);
				} else {
					if (loadMode == 1) {
						owner.listView.showEmptyView();
					} else {
						owner.listView.showNoMoreData();
					}
				}
				owner.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				Logger.logStackTrace(e);
				CommonUtils.showToast(UiStrings.dataExceptionText);
			}
		} else {
			CommonUtils.showToast(response.getMessage());
		}
	}
}
