/*
 * Handles the reply for one requested page of the gift list and applies it to the owning
 * GiftListView2. On success it builds the page's cards and either replaces the items (page 1) or
 * appends to them. It then advances the owner's page counter, adds or removes the header banner
 * and reports through the owner's callback whether the first page had cards. Errors hide the
 * loading state, show the message as a toast, report false and remove the banner.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

final class GiftPageCallback2 extends HttpCallback {

    private GiftListView2 owner;
    private int pageIndex;

    GiftPageCallback2(GiftListView2 owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onFailure(int code, String message) {
        LoadingDialogManager.hideLoading();
        this.owner.recycler.stopLoading();
        CommonUtils.showToast(message);
        if (this.owner.loadCallback != null) {
            this.owner.loadCallback.onResult(false);
        }

        if (this.owner.emptyView != null) {
            this.owner.recycler.removeHeader(this.owner.emptyView);
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // A reply for a page other than the one now expected belongs to an earlier request.
        if (this.pageIndex != this.owner.page) {
            // Example: if refresh resets page to 1 while a page-3 request is pending, the page-3
            // reply carries pageIndex 3 and is dropped here.
            return;
        }

        LoadingDialogManager.hideLoading();
        this.owner.recycler.stopLoading();
        List pageItems = new LinkedList();
        if (response.isSuccess()) {
            JSONArray cards = response.optJSONArray("list");
            // A successful reply without a list array changes neither items nor page and does not
            // notify the adapter.
            if (cards != null) {
                int count = cards.length();

                // Each grouped card is inserted at index 0, so grouped cards come first in reverse
                // order. For example, A with a group, B without one and C with one give C, A, B.
                for (int index = 0; index < count; ++index) {
                    CardInfo card = new CardInfo(cards.optJSONObject(index));
                    // Cards that carry a group are listed first.
                    if (CommonUtils.isEmpty(card.qqGroup)) {
                        pageItems.add(card);
                    } else {
                        pageItems.add(0, card);
                    }
                }

                if (this.pageIndex == 1) {
                    this.owner.items.clear();
                    if (pageItems.size() > 0) {
                        // The banner is added only while the list holds exactly one header, which
                        // keeps repeated first-page loads from stacking copies.
                        if (this.owner.recycler.getHeaderCount() == 1) {
                            this.owner.emptyView = new InviteBanner(this.owner.getContext());
                            this.owner.emptyView.setPadding(this.owner.getPixelWith750(20), this.owner.getPixelWith750(30), this.owner.getPixelWith750(20), 0);
                            this.owner.recycler.addHeader(this.owner.emptyView);
                            this.owner.recycler.scrollToTop();
                        }

                        if (this.owner.loadCallback != null) {
                            this.owner.loadCallback.onResult(true);
                        }
                    } else {
                        if (this.owner.emptyView != null) {
                            this.owner.recycler.removeHeader(this.owner.emptyView);
                        }

                        if (this.owner.loadCallback != null) {
                            this.owner.loadCallback.onResult(false);
                        }
                    }
                }

                if (pageItems.size() > 0) {
                    this.owner.items.addAll(pageItems);
                    // The counter advances only after a non-empty page. For example, page 1 with
                    // cards moves it to 2, while an empty page leaves it alone so the next
                    // load-more asks for the same page again.
                    ++this.owner.page;
                    this.owner.recycler.setNoMoreData(false);
                } else if (this.pageIndex == 1) {
                    this.owner.recycler.showEmpty();
                } else {
                    this.owner.recycler.showNoMoreData();
                }

                this.owner.adapter.notifyDataSetChanged();
            }
        } else {
            if (this.owner.emptyView != null) {
                this.owner.recycler.removeHeader(this.owner.emptyView);
            }

            if (this.owner.loadCallback != null) {
                this.owner.loadCallback.onResult(false);
            }

            CommonUtils.showToast(response.getMessage());
        }
    }
}
