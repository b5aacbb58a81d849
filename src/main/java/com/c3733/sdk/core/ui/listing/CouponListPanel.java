/*
 * Shows a paged, pull-to-refresh card list below an account entry, with an InviteBanner pinned at
 * the bottom. requestPage starts one getCardIndex call at a time, guarded by loading.
 * ListResponseHandler fills items, advances page and toggles the banners, while RefreshCallback
 * restarts from page 1 and RetryCallback fetches the next page. handleArgs must set host before
 * initView, which hands host to AccountEntryView. After markPendingReload, page 1 is fetched again
 * the next time the window becomes visible, and the list's scroll position is saved on detach and
 * restored on attach.
 */
package com.c3733.sdk.core.ui.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.exchange.adapter.GiftListAdapter;
import com.c3733.sdk.core.ui.gift.AccountEntryView;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class CouponListPanel extends BaseRelativeLayout {

    /**
     * The next page to fetch. It is reset to 1 on refresh and raised by ListResponseHandler only
     * when a page returns at least one card.
     */
    int page = 1;
    GiftListAdapter adapter;
    List items;
    FloatTripleTabView host;
    InviteBanner headerView;
    private int savedScrollPosition;
    private int savedScrollOffset;
    PullRefreshLayout recyclerView;
    InviteBanner footerView;
    /**
     * True while a getCardIndex call is in flight. Both response paths clear it.
     */
    boolean loading;
    /**
     * Cleared only by a successful reply, so after a failed reload the list is fetched again on
     * the next visibility change.
     */
    boolean refreshPending = false;

    public CouponListPanel(Context context, FloatTripleTabView parent) {
        // The parent is wrapped in an array because the base class hands constructor arguments to
        // handleArgs as Object[].
        super(context, new FloatTripleTabView[]{parent});
    }

    void requestPage(int page, boolean showProgress) {
        if (showProgress)
            LoadingDialogManager.showDefaultLoading();
        // A request made while another is pending is dropped, and only the list's loading spinner
        // is stopped.
        if (loading)
            recyclerView.stopLoading();
        else {
            loading = true;
            ApiClient.getCardIndex(page, new ListResponseHandler(this, page));
        }
    }

    @Override
    protected final void initData() {

        page = 1;
        requestPage(page, true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {

        RelativeLayout.LayoutParams effectLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(40));
        View dragEffect = new View(context);
        dragEffect.setBackgroundDrawable(MenuItem.verticalGradient(Color.WHITE, 0xfff2f2f2));
        addView(dragEffect, effectLp);

        recyclerView = new PullRefreshLayout(context);
        recyclerView.init();

        // Reads host, so this is null unless handleArgs ran before initView.
        AccountEntryView accountEntry = new AccountEntryView(context, host);
        accountEntry.setId(accountEntry.hashCode());
        LayoutParams accountLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(accountEntry, accountLp);

        footerView = new InviteBanner(context);
        LayoutParams bannerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bannerLp.addRule(ALIGN_PARENT_BOTTOM);
        bannerLp.bottomMargin = designToPx(30);
        addView(footerView, bannerLp);

        LayoutParams listLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listLp.addRule(BELOW, accountEntry.getId());
        // Depends on InviteBanner giving itself an id in its initView. Without an id, the ABOVE
        // rule would not keep the list clear of the bottom banner.
        listLp.addRule(ABOVE, footerView.getId());
        addView(recyclerView, listLp);

        items = new ArrayList();
        adapter = new GiftListAdapter(getContext(), items, new TextSelectCallback(this));
        adapter.setListener(new ListEventCallback(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new RetryCallback(this));
        recyclerView.setOnRefreshListener(new RefreshCallback(this));
    }

    @Override
    protected final void handleArgs(Object[] args) {

        host = ((FloatTripleTabView[]) args)[0];
    }

    @Override
    public final void onClick(View view) {

    }

    public final void markPendingReload() {
        refreshPending = true;
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE)
            recyclerView.stopLoading();
        if (visibility == View.VISIBLE && refreshPending) {
            page = 1;
            requestPage(page, false);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        if (recyclerView != null) {
            savedScrollPosition = recyclerView.getFirstVisiblePosition();
            View firstVisibleView = recyclerView.getChildAt(0);
            // An empty list has no child view, so the offset falls back to 0.
            savedScrollOffset = firstVisibleView != null ? firstVisibleView.getTop() : 0;
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the position and pixel offset captured in onDetachedFromWindow. Both stay 0 if
        // the panel was never detached.
        if (recyclerView != null)
            recyclerView.restoreScroll(savedScrollPosition, savedScrollOffset);
    }
}
