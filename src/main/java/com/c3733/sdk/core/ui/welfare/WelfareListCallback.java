/*
 * Handles one page of the game item list for WelfareView2. Each instance keeps the page number it
 * requested, and a reply counts only while that number still equals the view's page. A counted
 * reply clears the loading flag, turns the list array into GameItem rows, merges them into the
 * view's items and advances the page for the next load-more.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.util.GameItem;
import com.c3733.sdk.core.util.LoadingDialogManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

final class WelfareListCallback extends HttpCallback {

    private WelfareView2 owner;
    /**
     * Page this request was made for, checked against owner.page when the reply comes back.
     */
    private int position;

    WelfareListCallback(WelfareView2 owner, int page) {
        this.owner = owner;
        this.position = page;
    }

    @Override
    public final void onFailure(int code, String message) {
        super.onFailure(code, message);
        // loading stays set, so the list loads again from page 1 when its window shows again.
        LoadingDialogManager.hideLoading();
        owner.listView.finishRefresh();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // A reply for a page other than the one now expected belongs to an earlier request.
        if (position != owner.page) {
            return;
        }
        LoadingDialogManager.hideLoading();
        owner.loading = false;
        owner.listView.finishRefresh();

        // Entries of the array that are not JSON objects are left out.
        List list = new LinkedList();
        if (response.isSuccess()) {
            JSONArray jsonArray = response.optJsonArray("list");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    if (jsonArray.optJSONObject(i) != null) {
                        list.add(new GameItem(jsonArray.optJSONObject(i)));
                    }
                }

                // A reply for page 1 replaces the list, so existing rows are cleared first.
                if (position == 1) {
                    owner.items.clear();
                }

                if (list.size() > 0) {
                    for (Object obj : list) {
                        // A row the list already contains, by contains, is skipped to avoid
                        // doubles.
                        if (!owner.items.contains(obj)) {
                            owner.items.add(obj);
                        }
                    }
                    // The counter moves only after a non-empty page: if page 1 returns rows, page
                    // becomes 2 and load-more asks for 2; an empty page 2 leaves it at 2.
                    owner.page++;
                    owner.listView.finishLoadMore(false);
                } else {
                    if (position == 1) {
                        owner.listView.showEmpty();
                    } else {
                        owner.listView.showNoMoreData();
                    }
                }

                owner.adapter.notifyDataSetChanged();
            }
        } else {
            CommonUtils.showToast(response.getMessage());
        }
    }
}
