/*
 * Handles the result of the coupon list request for a CouponListView, writing straight into its
 * package-private fields. Both callbacks clear owner.loading, so later loadCoupons calls are
 * accepted again, and both stop the pull-to-refresh animation. A successful response replaces the
 * shared couponList, updates the footer and banner header, and notifies the adapter. A failed
 * request or unsuccessful response hides the list and shows the retry view instead.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.util.SdkLauncher;

final class CouponListCallback extends HttpCallback {
    private CouponListView owner;
    /**
     * 0 selects the first footer rule in onSuccess; any other value selects the second.
     */
    private int pageType;

    CouponListCallback(CouponListView owner, int pageType) {
        this.owner = owner;
        this.pageType = pageType;
    }

    @Override
    public final void onFailure(int code, String message) {
        owner.loading = false;
        if (owner.progressView != null) {
            owner.progressView.refreshVisibility();
        }
        if (owner.headerView != null) {
            owner.recyclerView.removeHeaderView(owner.headerView);
        }
        if (!TextUtils.isEmpty(message)) {
            CommonUtils.showToast(message);
        }
        owner.recyclerView.stopRefresh();
        owner.recyclerView.setVisibility(View.INVISIBLE);
        owner.emptyView.setVisibility(View.VISIBLE);
        // Message and retry hint on two lines; a null message leaves only a newline before the
        // hint.
        owner.emptyView.setText((message != null ? message : "") + "\n" + UiStrings.tapToRetryText);
    }

    @Override
    public final void onSuccess(ApiResponse resp) {
        owner.loading = false;
        owner.recyclerView.stopRefresh();
        if (resp.isSuccess()) {
            // 清空原来数据，增加新数据
            owner.couponList.clear();

            // 增加新数据
            SdkLauncher obj = new SdkLauncher(resp);
            if (obj.items != null && !obj.items.isEmpty()) {
                owner.couponList.addAll(obj.items);
            }

            // For page 0 the footer is added with setVipMode(false) unless hideCwk is set or
            // CommonUtils.isVipUser() is true, and it is never removed here. For other pages, when
            // isVipUser() is false, it is added with setVipMode(true) while the list has items and
            // removed when it is empty. The footer-count check stops repeated refreshes from
            // adding it twice.
            if (pageType == 0) {
                if (!obj.hideCwk && !CommonUtils.isVipUser()) {
                    if (owner.recyclerView.getFooterCount() == 0) { //还没有添加
                        owner.recyclerView.addFooterView(owner.loadMoreFooter);
                        owner.loadMoreFooter.setVipMode(false);
                    }
                }
            } else if (!CommonUtils.isVipUser()) { //非vip会员
                if (owner.couponList != null && owner.couponList.size() > 0) {
                    if (owner.recyclerView.getFooterCount() == 0) { //还没有添加
                        owner.recyclerView.addFooterView(owner.loadMoreFooter);
                        owner.loadMoreFooter.setVipMode(true);
                    }
                } else {
                    if (owner.recyclerView.getFooterCount() > 0 && owner.loadMoreFooter != null) {
                        owner.recyclerView.removeFooterView(owner.loadMoreFooter);
                    }
                }
            }
            // Must follow the list changes, because the adapter reads couponList directly.
            owner.adapter.notifyDataSetChanged();

            owner.emptyView.setVisibility(View.INVISIBLE);
            owner.recyclerView.setVisibility(View.VISIBLE);

            // A banner header is built only when none is attached; after a removal, the next
            // non-empty load builds a new one.
            if (owner.couponList != null && owner.couponList.size() > 0) {
                if (owner.recyclerView.getHeaderCount() == 0) {
                    owner.headerView = new InviteBanner(owner.getContext());
                    owner.headerView.setPadding(
                            owner.getPixelWith750(20),
                            owner.getPixelWith750(30),
                            owner.getPixelWith750(20),
                            0);
                    owner.recyclerView.addHeaderView(owner.headerView);
                    owner.recyclerView.refreshHeaders();
                }
                if (owner.progressView != null) {
                    owner.progressView.setVisibility(View.GONE);
                }
            } else {
                if (owner.progressView != null) {
                    owner.progressView.refreshVisibility();
                }
                if (owner.headerView != null) {
                    owner.recyclerView.removeHeaderView(owner.headerView);
                }
            }
        } else { //失败或者没有数据
            if (owner.progressView != null) {
                owner.progressView.refreshVisibility();
            }
            if (owner.headerView != null) {
                owner.recyclerView.removeHeaderView(owner.headerView);
            }
            owner.recyclerView.setVisibility(View.INVISIBLE);
            owner.emptyView.setVisibility(View.VISIBLE);
            // Shows the server message when present, otherwise a newline and the retry hint.
            owner.emptyView.setText(
                    resp.getMessage() != null ? resp.getMessage() : "\n" + UiStrings.tapToRetryText);
        }
    }
}
