/*
 * Handles one card-index reply for GiftListView, built with the page number it asked for. A reply
 * is applied only while that number still equals owner.page. It then hides the loading dialog,
 * clears needsRefresh and ends the refresh animation. Finally it parses the list into CardInfo
 * objects and merges them into owner.gifts before notifying the adapter.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class GiftListPageCallback extends HttpCallback {

    private GiftListView owner;
    private int pageType;

    GiftListPageCallback(GiftListView owner, int pageType) {
        this.owner = owner;
        this.pageType = pageType;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Failures are shown as a toast, and the list keeps its old data and page.
        LoadingDialogManager.hideLoading();
        owner.listView.finishRefresh();
        CommonUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // A reply for a page other than the one now expected belongs to an earlier request.
        if (pageType != owner.page) {
            return;
        }
        LoadingDialogManager.hideLoading();
        owner.needsRefresh = false;
        owner.listView.finishRefresh();
        // Cards with a non-empty qqGroup go to the front in reverse arrival order: plain A, then
        // group B and C give C, B, A.
        List gifts = new LinkedList();
        if (response.isSuccess()) {
            try {
                JSONArray listData = response.getJSONArray("list");
                if (listData != null) {
                    int length = listData.length();
                    for (int i = 0; i < length; i++) {
                        CardInfo card = new CardInfo(listData.getJSONObject(i));
                        if (CommonUtils.isEmpty(card.qqGroup)) {
                            gifts.add(card);
                        } else {
                            gifts.add(0, card);
                        }
                    }
                    // Page 1 replaces the list, so a refresh drops old cards.
                    if (pageType == 1) {
                        owner.gifts.clear();
                    }
                    // A page with cards moves owner.page on by one for load-more; an empty page 1
                    // shows the empty state, an empty later page the end of data.
                    if (gifts.size() > 0) {
                        owner.gifts.addAll(gifts);
                        owner.page++;
                        owner.listView.setLoadingMore(false);
                    } else  if(pageType == 1){
                        owner.listView.showEmptyData();
                    } else {
                        owner.listView.showNoMoreData();
                    }
                    owner.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A malformed entry aborts the whole page: nothing from it is added and the
                // adapter is not notified.
                Logger.logStackTrace(e);
            }
        } else {
            CommonUtils.showToast(response.getMessage());
        }
    }
}
