/*
 * Handles the toolbox list response for RecommendPageView by writing straight into the page's
 * package-visible fields. It hides the loading dialog, stops the refresh spinner, rebuilds the
 * item list from the "list" array, then picks the layout. With two or more items, the first item
 * becomes a header card and the rest fill a two-column grid. Otherwise all items go into a
 * one-column grid.
 */
package com.c3733.sdk.core.ui.item;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.ToolItem;
import com.c3733.sdk.core.ui.adapter2.FloatItemAdapter;
import com.c3733.sdk.core.util.LoadingDialogManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecommendLoadCallback extends HttpCallback {

    private RecommendPageView page;

    RecommendLoadCallback(RecommendPageView page) {
        this.page = page;
    }

    @Override
    public void onSuccess(ApiResponse data) {
        LoadingDialogManager.hideLoading();
        page.swipeRefresh.setRefreshing(false);
        // The list is replaced before success is checked, so a failed response leaves items empty
        // and the grid's adapter untouched.
        page.items = new ArrayList();
        try {
            if (data.isSuccess()) {
                JSONArray list = data.getArray("list");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        page.items.add(new ToolItem(item));
                    }
                }
                // With more than one item the first one is shown as a header above the grid
                if (page.items.size() > 1) {
                    // For example, five parsed items give a header bound to item 0 and an adapter
                    // over items 1 to 4, shown in 2 columns.
                    page.adapter = new FloatItemAdapter(page.getContext(), page.pageListener, page.pageListener.getContentView(), page.items.subList(1, page.items.size()));
                    page.gridView.setNumColumns(2);
                    // The header is created and bound only once. Later refreshes keep the existing
                    // header with its first binding and only replace the adapter.
                    if (page.headerItem == null) {
                        page.headerItem = new RecommendItemView(page.getContext(), page.pageListener.getContentView());
                        page.headerItem.bind((ToolItem) page.items.get(0), page.pageListener);
                        page.gridView.addHeader(page.headerItem, null, true);
                    }
                } else {
                    // Zero or one item gives a single column holding every item, and no header is
                    // created.
                    page.gridView.setNumColumns(1);
                    page.adapter = new FloatItemAdapter(page.getContext(), page.pageListener, page.pageListener.getContentView(), page.items);
                }
                page.gridView.setAdapter(page.adapter);
            }
        } catch(Exception e) {
            // A parse error stops the loop. Items parsed before it stay in the list, but no
            // adapter is set for that response.
            e.printStackTrace();
        }
    }
}
