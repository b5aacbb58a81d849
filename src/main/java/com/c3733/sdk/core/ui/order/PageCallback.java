/*
 * Handles the reply to RebateListView.loadPage for one page number. On success it parses the
 * "list" array into NewsItems, appends them to the all list and sorts them into three category
 * lists by timeType. It then updates the tab visibility, the banner header, the footer and the
 * load-more state, and notifies all four adapters. A reply for page 1 replaces earlier data, while
 * later pages append. On an error reply or a failure it shows a toast, refreshes the footer and
 * removes the banner header.
 */
package com.c3733.sdk.core.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.NewsItem;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 数据回调
 */
final class PageCallback extends HttpCallback {
    private RebateListView owner;
    /**
     * The page number this callback was created for; it decides between replacing and appending,
     * and between "empty" and "no more data".
     */
    private int requestedPage;

    PageCallback(RebateListView owner, int requestedPage) {
        this.owner = owner;
        this.requestedPage = requestedPage;
    }

    /**
     * 请求失败处理
     *
     * @param code 返回码
     * @param msg  返回消息
     */
    @Override
    public final void onFailure(int code, String msg) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(msg);
        }
        if (owner.footerView != null) {
            owner.footerView.refreshVisibility();
        }
        if (owner.popupView != null) {
            // A failed load drops the banner header added by an earlier successful page-1 load.
            owner.pageList.removeHeader(owner.popupView);
        }
        owner.pageList.stopRefresh();
    }

    /**
     * 请求成功处理
     *
     * @param response 返回响应
     */
    @Override
    public final void onSuccess(ApiResponse response) {
        // Stops the refresh spinner first, so it stops for both successful and error replies.
        owner.pageList.stopRefresh();
        if (response.isSuccess()) {
            try {
                JSONArray list = response.getJsonArray("list");
                // If the reply has no "list" array, nothing changes, including the adapters.
                if (list != null) {
                    // The lists are cleared only once a page-1 reply actually carries a list, so a
                    // failed reload leaves the old rows on screen.
                    if (requestedPage == 1) {
                        owner.allItems.clear();
                        owner.firstItems.clear();
                        owner.secondItems.clear();
                        owner.thirdItems.clear();
                    }
                    int length = list.length();
                    List pageItems = new ArrayList();
                    for (int i = 0; i < length; i++) {
                        NewsItem gameItem = new NewsItem(list.getJSONObject(i));
                        pageItems.add(gameItem);
                        // timeType 1 goes to thirdItems, 2 to secondItems and 3 to firstItems;
                        // items with any other value appear only under the all tab.
                        if (gameItem.timeType == 1) {
                            owner.thirdItems.add(gameItem);
                        } else if (gameItem.timeType == 2) {
                            owner.secondItems.add(gameItem);
                        } else if (gameItem.timeType == 3) {
                            owner.firstItems.add(gameItem);
                        }
                    }
                    if (requestedPage == 1) {
                        if (pageItems.size() > 0) {
                            // The banner is added only while the list reports exactly one header
                            // and page 1 returned rows.
                            if (owner.pageList.getHeaderCount() == 1) {
                                owner.popupView = new InviteBanner(owner.getContext());
                                owner.popupView.setPadding(owner.getPixelWith750(20), owner.getPixelWith750(30),
                                        owner.getPixelWith750(20), 0);
                                owner.pageList.addHeader(owner.popupView);
                                owner.pageList.refreshHeaders();
                            }
                            if (owner.footerView != null) {
                                // The footer banner is hidden while the list has rows; the empty
                                // and error paths restore it with refreshVisibility.
                                owner.footerView.setVisibility(View.GONE);
                            }
                        } else {
                            if (owner.footerView != null) {
                                owner.footerView.refreshVisibility();
                            }
                            if (owner.popupView != null) {
                                owner.pageList.removeHeader(owner.popupView);
                            }
                        }
                    }
                    // Visibility is based on the cumulative category lists, not just this page.
                    // For example, if page 1 had two timeType-3 items and page 2 has none,
                    // tabFirst stays visible.
                    owner.tabFirst.setVisibility(owner.firstItems.size() > 0 ? View.VISIBLE : View.GONE);
                    owner.tabSecond.setVisibility(owner.secondItems.size() > 0 ? View.VISIBLE : View.GONE);
                    owner.tabThird.setVisibility(owner.thirdItems.size() > 0 ? View.VISIBLE : View.GONE);
                    // The whole tab strip is hidden when all three category lists are empty, even
                    // if allItems holds items with other timeType values.
                    if (owner.thirdItems.size() > 0 || owner.secondItems.size() > 0
                            || owner.firstItems.size() > 0) {
                        owner.tabContainer.setVisibility(View.VISIBLE);
                    } else {
                        owner.tabContainer.setVisibility(View.GONE);
                    }
                    // pageIndex advances only when a page brings rows: 20 items on page 1 set it
                    // to 2, so the next load more asks for page 2. An empty page 1 shows the empty
                    // state; an empty later page marks the end of the data.
                    if (pageItems.size() > 0) {
                        owner.allItems.addAll(pageItems);
                        owner.pageIndex++;
                        owner.pageList.finishLoadMore(false);
                    } else {
                        if (requestedPage == 1) {
                            owner.pageList.showEmpty();
                        } else {
                            owner.pageList.setNoMoreData();
                        }
                    }
                    // All four adapters are notified because any of them may be the adapter
                    // currently shown in pageList.
                    owner.allAdapter.notifyDataSetChanged();
                    owner.firstAdapter.notifyDataSetChanged();
                    owner.secondAdapter.notifyDataSetChanged();
                    owner.thirdAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A malformed entry is logged, and the adapters are not notified for this reply.
                Logger.logStackTrace(e);
            }
        } else {
            // The server answered, but its result was not a success.
            if (owner.footerView != null) {
                owner.footerView.refreshVisibility();
            }
            if (owner.popupView != null) {
                owner.pageList.removeHeader(owner.popupView);
            }
            CommonUtils.showToast(response.getMessage());
        }
    }
}
