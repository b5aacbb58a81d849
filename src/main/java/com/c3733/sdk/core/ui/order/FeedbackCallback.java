/*
 * Turns the answer to one feedback page request into rows for its RebateListPanel, writing
 * straight into the owner's shared state: its items list, pageIndex, adapter, recycler view, empty
 * view and listener. onSuccess parses the "list" array into FeedbackItemBean rows. It then updates
 * the list and the footer state and tells the listener the new total. A response that arrives but
 * reports failure is routed through onFailure, so both kinds of failure end the same way.
 */
package com.c3733.sdk.core.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.FeedbackItemBean;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the player's feedback for RebateListPanel. Page 1 replaces the rows, later pages
 * append; pageIndex moves on only after a non-empty page. A failed load hides the list and leaves
 * the empty view as the retry button.
 */
final class FeedbackCallback extends HttpCallback {

    private RebateListPanel owner;
    /**
     * The page number this request asked for; only the comparison with 1 decides whether rows are
     * replaced or appended.
     */
    private int page;

    FeedbackCallback(RebateListPanel owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final void onFailure(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(msg);
        }
        owner.recyclerView.stopRefresh();
        owner.recyclerView.setVisibility(View.INVISIBLE);
        owner.emptyView.setVisibility(View.VISIBLE);
        // With a null msg the text starts with a blank line and then the retry prompt.
        owner.emptyView.setText((msg != null ? msg : "") + "\n" + UiStrings.tapToRetryText);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        owner.recyclerView.stopRefresh();
        if (!response.isSuccess()) {
            onFailure(response.getCode(), response.getMessage());
            return;
        }
        owner.emptyView.setVisibility(View.INVISIBLE);
        owner.recyclerView.setVisibility(View.VISIBLE);
        JSONArray list = response.getJsonArray("list");
        List rows = new ArrayList();
        // A missing "list" counts as an empty page.
        for (int i = 0; list != null && i < list.length(); i++) {
            rows.add(new FeedbackItemBean(list.optJSONObject(i)));
        }
        // Page 1 clears the rows even when it comes back empty, so old rows never stay beside the
        // empty state.
        if (page == 1) {
            owner.items.clear();
        }
        if (rows.size() > 0) {
            owner.items.addAll(rows);
            // pageIndex moves only here, after a page that held rows.
            owner.pageIndex++;
            owner.recyclerView.finishLoadMore(false);
        } else if (page == 1) {
            owner.recyclerView.showEmpty();
        } else {
            owner.recyclerView.setNoMoreData();
        }
        owner.adapter.notifyDataSetChanged();
        // The count is the whole list, not this page: 20 rows already held plus a page of 5
        // reports 25.
        if (owner.listener != null) {
            owner.listener.showCount(owner.items.size());
        }
    }
}
