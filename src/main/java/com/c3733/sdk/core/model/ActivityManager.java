/*
 * Process-wide cache of activity data built from API responses. loadDetail fills the game detail
 * and coupon counts, and loadList and loadNews fill two lists. The getters return whatever the
 * last successful load left behind. Each load ignores a null or failed response, so earlier data
 * survives a failed call. getInstance creates the single instance lazily with no locking, so calls
 * are expected from one thread.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.bean.ActivityListItem;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityManager {
    private static ActivityManager instance;
    private GameDetail detail;
    private CouponStats coupon;
    private List newsList;
    private List listItems;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }

        return instance;
    }

    /**
     * If either lookup throws, the catch leaves the previous coupon and detail in place, because
     * both are read before anything is assigned.
     */
    public final void loadDetail(ApiResponse resp) {
        if (resp != null && resp.isSuccess()) {
            try {
                JSONObject detailObj = resp.getJSONObject("detail");
                JSONObject couponObj = resp.getJSONObject("coupon");
                this.coupon = new CouponStats(couponObj);
                this.detail = new GameDetail(detailObj);
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
        }

    }

    /**
     * Falls back to "1" before any detail has loaded, the same default GameDetail uses for a
     * missing "classid".
     */
    public final String getClassId() {
        return this.detail == null ? "1" : this.detail.classId;
    }

    /**
     * The list is replaced with a fresh, possibly empty ArrayList before the items are read. A
     * successful response without "list" therefore clears earlier items, and an exception midway
     * keeps the items added so far.
     */
    public final void loadList(ApiResponse resp) {
        if (resp != null && resp.isSuccess()) {
            try {
                JSONObject data = resp.getData();
                JSONArray listArray = data.optJSONArray("list");
                this.listItems = new ArrayList();
                if (listArray != null && listArray.length() > 0) {
                    for(int i = 0; i < listArray.length(); ++i) {
                        JSONObject listObject = listArray.optJSONObject(i);
                        ActivityListItem listItem = new ActivityListItem(listObject);
                        this.listItems.add(listItem);
                    }
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
        }

    }

    /**
     * Null until loadDetail has stored a detail; otherwise it is the list GameDetail built, with
     * the header row first.
     */
    public final List getVipPrices() {
        return this.detail == null ? null : this.detail.vipPrices;
    }

    /**
     * Same pattern as loadList, but entries become NewsItem objects, which getActiveNews later
     * filters by end time.
     */
    public final void loadNews(ApiResponse resp) {
        if (resp != null && resp.isSuccess()) {
            try {
                JSONObject data = resp.getData();
                JSONArray listArray = data.optJSONArray("list");
                this.newsList = new ArrayList();
                if (listArray != null && listArray.length() > 0) {
                    for(int i = 0; i < listArray.length(); ++i) {
                        JSONObject listObject = listArray.optJSONObject(i);
                        NewsItem listItem = new NewsItem(listObject);
                        this.newsList.add(listItem);
                    }
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
        }

    }

    // items whose activity end time (in seconds) is still in the future
    public final List getActiveNews() {
        List activeNews;
        if (this.newsList != null && this.newsList.size() != 0) {
            activeNews = new ArrayList();
            for (NewsItem newsItem : (List<NewsItem>) this.newsList) {
                // Compares against the current time in whole seconds. For example, at
                // 1700000000500 ms the cutoff is 1700000000, so an item ending exactly then is
                // dropped.
                if (newsItem.activityEndTime > System.currentTimeMillis() / 1000L) {
                    activeNews.add(newsItem);
                }
            }
        } else {
            // Returns null, not an empty list, when news never loaded or came back empty; a
            // non-empty list with no active items yields an empty list.
            activeNews = null;
        }
        return activeNews;
    }

    public final List getListItems() {
        return this.listItems;
    }

    /**
     * True when the two coupon counts add up to more than zero; false until loadDetail has stored
     * coupon stats.
     */
    public final boolean hasCouponRecharge() {
        return this.coupon != null && this.coupon.sCount + this.coupon.count > 0;
    }

}
