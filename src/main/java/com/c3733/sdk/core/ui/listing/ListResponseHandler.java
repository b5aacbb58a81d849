/*
 * Handles the getCardIndex reply for one requested page of CouponListPanel. On success it parses
 * the list array into CardInfo objects, replaces the items for page 1 or appends them for later
 * pages, advances the panel's page only when cards arrived, and moves the InviteBanner between
 * list header and bottom footer. An error reply or a transport failure shows a toast, brings the
 * footer back and removes the header. Both callbacks hide the loading dialog and clear
 * owner.loading so requestPage can run again.
 */
package com.c3733.sdk.core.ui.listing;

import android.view.View;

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

final class ListResponseHandler extends HttpCallback {

	private CouponListPanel owner;
	/**
	 * The page this request asked for, fixed at creation. It decides replace versus append
	 * independently of owner.page, which may already have moved.
	 */
	private int page;

	ListResponseHandler(CouponListPanel owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public final void onSuccess(ApiResponse resp) {
		LoadingDialogManager.hideLoading();
		owner.refreshPending = false;
		owner.recyclerView.stopLoading();

		List<CardInfo> incoming = new LinkedList();

		if (resp.isSuccess())
			try {
				JSONArray cardArray = resp.getJsonArray("list");
				// A missing list array leaves items, page and banners untouched; only the spinner,
				// dialog and loading flag are reset.
				if (cardArray != null) {
					int arrayLen = cardArray.length();

					for (int i = 0; i < arrayLen; i++) {
						CardInfo card = new CardInfo(cardArray.getJSONObject(i));
						// Pinned cards are appended and others are inserted at the front, so
						// unpinned cards come first in reverse order. For example, A(pinned), B,
						// C(pinned), D gives [A], then [B,A], then [B,A,C], then [D,B,A,C].
						if (CommonUtils.isPinned(card.qqGroup))
							incoming.add(card);
						else
							incoming.add(0, card);
					}

					if (page == 1) {
						owner.items.clear();
						if (incoming.size() > 0) {
							// A banner header is added only while the list reports exactly one
							// header, so repeated first-page loads don't stack banners. The bottom
							// footer is then hidden because the banner now scrolls with the list.
							if (owner.recyclerView.getHeaderCount() == 1) {
								owner.headerView = new InviteBanner(owner.getContext());
								owner.headerView.setPadding(owner.designToPx(20), owner.designToPx(30),
										owner.designToPx(20), 0);
								owner.recyclerView.addHeaderView(owner.headerView);
								owner.recyclerView.refreshHeader();
							}
							if (owner.footerView != null)
								owner.footerView.setVisibility(View.GONE);
						} else {
							if (owner.footerView != null)
								owner.footerView.refreshVisibility();
							if (owner.headerView != null)
								owner.recyclerView.removeHeaderView(owner.headerView);
						}
					}

					// owner.page advances by one only on a non-empty page. An empty reply shows
					// the empty state on page 1 and the no-more state afterwards.
					if (incoming.size() > 0) {
						owner.items.addAll(incoming);
						owner.page = owner.page + 1;
						owner.recyclerView.finishLoadMore(false);
					} else {
						if (page == 1)
							owner.recyclerView.showEmpty();
						else
							owner.recyclerView.showNoMore();
					}

					owner.adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				// On a parse error, items may already have been cleared, but the adapter is not
				// notified on this path.
				Logger.logStackTrace(e);
				owner.loading = false;
			}
		else {
			if (owner.footerView != null)
				owner.footerView.refreshVisibility();
			if (owner.headerView != null)
				owner.recyclerView.removeHeaderView(owner.headerView);
			CommonUtils.showToast(resp.getMessage());
		}

		owner.loading = false;
	}

	@Override
	public final void onFailure(int statusCode, String errorMessage) {
		LoadingDialogManager.hideLoading();
		owner.recyclerView.stopLoading();
		CommonUtils.showToast(errorMessage);
		if (owner.footerView != null)
			owner.footerView.refreshVisibility();
		if (owner.headerView != null)
			owner.recyclerView.removeHeaderView(owner.headerView);
		owner.loading = false;
	}
}
