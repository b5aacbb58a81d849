/*
 * Handles one my-cards reply for FloatGiftView, remembering the page it asked for and applying the
 * reply only while that still equals owner.page. It parses the list into CardInfo objects, puts
 * cards with a non-empty qqGroup first, merges them into owner.gifts and notifies the adapter.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

final class GiftPageCallback extends HttpCallback {

    private FloatGiftView owner;
    private int pageType;

    GiftPageCallback(FloatGiftView owner, int pageType) {
        this.owner = owner;
        this.pageType = pageType;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // On failure the refresh indicator stops and the list and page stay as they were.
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
        owner.listView.finishRefresh();
        List gifts = new LinkedList();
        if (response.isSuccess()) {
            JSONArray listData = response.getJSONArray("list");
            if (listData != null) {
                int length = listData.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject is used, so no JSONException needs handling in this loop.
                    CardInfo card = new CardInfo(listData.optJSONObject(i));
                    if (CommonUtils.isEmpty(card.qqGroup)) {
                        gifts.add(card);
                    } else {
                        // Front insertion reverses group cards among themselves: group B then C
                        // end up as C, B.
                        gifts.add(0, card);
                    }
                }
                // Page 1 clears old cards first, which makes pull-to-refresh a replacement.
                if (pageType == 1) {
                    owner.gifts.clear();
                }
                // Only a non-empty page advances owner.page; an empty page 1 shows the empty
                // state, any other empty page the no-more-data state.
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
        } else {
            CommonUtils.showToast(response.getMessage());
        }
    }
}
