/*
 * Applies the result of one list request to its OrderListView. Both outcomes stop the refresh
 * spinner. On failure, the list is replaced by a tap-to-retry message. On success, each JSON
 * element is parsed into a DetailItem, the items are added to the view's shared list, and the
 * view's page counter moves forward. The pageType given to the constructor is the page number that
 * was requested, so 1 means a fresh load that replaces the list.
 */
package com.c3733.sdk.core.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderListLoadCallback extends HttpCallback {

    private OrderListView listView;
    /**
     * Holds the requested page number, not a list type, because OrderListView.loadPage passes its
     * page here.
     */
    private int pageType;

    OrderListLoadCallback(OrderListView listView, int pageType) {
        this.listView = listView;
        this.pageType = pageType;
    }

    @Override
    public final void onFailure(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(msg);
        }
        this.listView.recyclerView.stopRefreshing();
        this.listView.recyclerView.setVisibility(View.INVISIBLE);
        this.listView.emptyView.setVisibility(View.VISIBLE);
        // The error message comes first, then a line break and the retry hint. A null message
        // leaves an empty first line above the hint.
        this.listView.emptyView.setText((msg != null ? msg : "") + "\n" + UiStrings.tapToRetryText);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        this.listView.recyclerView.stopRefreshing();
        this.listView.emptyView.setVisibility(View.INVISIBLE);
        this.listView.recyclerView.setVisibility(View.VISIBLE);
        // Items are collected in a local list first. A JSONException thrown partway through the
        // loop therefore leaves the shared list and the adapter untouched.
        List<DetailItem> mList = new ArrayList<DetailItem>();
        if (response.isSuccess()) {
            try {
                JSONArray jsonArray = response.getDataArray();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DetailItem item = new DetailItem(jsonObject);
                    mList.add(item);
                }
                // The list is cleared only after every element has parsed, so a refresh whose
                // parsing fails keeps the old rows.
                if (pageType == 1) {
                    this.listView.items.clear();
                }
                if (mList.size() > 0) {
                    this.listView.items.addAll(mList);
                    // The page counter moves forward only when the page returned rows. For
                    // example, after page 1 returns 10 rows, page becomes 2 and the next load-more
                    // requests page 2.
                    this.listView.page++;
                    this.listView.recyclerView.finishLoadMore(false);
                } else {
                    // An empty first page shows the list's empty state, while an empty later page
                    // only marks that no more data is left.
                    if (pageType == 1) {
                        this.listView.recyclerView.showEmptyView();
                    } else {
                        this.listView.recyclerView.setNoMoreData();
                    }
                }
                this.listView.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Logger.logStackTrace(e);
            }
        } else {
            // A response that is not a success only shows a toast. The items and the page counter
            // stay as they were, and the list stays visible because visibility was switched above.
            CommonUtils.showToast(response.getMessage());
        }
    }
}
