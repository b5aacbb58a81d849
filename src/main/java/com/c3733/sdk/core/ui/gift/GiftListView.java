/*
 * Shows the card index inside a FloatDualTabView tab as a pull-to-refresh list over a
 * white-to-grey top gradient. loadPage requests pages through ApiClient.getCardIndex, and
 * GiftListPageCallback fills gifts, advances page and notifies the adapter from the exchange
 * adapter package. Row actions and text go back to the callback tab view through
 * GiftActionForwarder and GiftTextForwarder. markNeedsRefresh arms a silent reload of page 1 for
 * the next time the window becomes visible. The list's scroll position is saved on detach and
 * restored on attach.
 */
package com.c3733.sdk.core.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.exchange.adapter.GiftListAdapter;
import com.c3733.sdk.core.ui.floatview.view.FloatDualTabView;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包列表视图, 支持下拉刷新和加载更多
 */
public final class GiftListView extends ScaledRelativeLayout {

    /**
     * Set by markNeedsRefresh and cleared by a successful reply for the current page.
     */
    boolean needsRefresh = false;
    FloatDualTabView callback;

    /**
     * First visible row and its top offset in pixels, captured on detach.
     */
    private int savedPosition;
    private int savedOffset;

    PullRefreshLayout listView;
    GiftListAdapter adapter;
    List gifts;

    /**
     * Next page to request; a reply for any other page is ignored by the callback.
     */
    int page = 1;

    public GiftListView(Context context, FloatDualTabView callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initWidgets(Context context) {
        // Only this first load shows the loading dialog.
        this.page = 1;
        loadPage(this.page, true);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The reload starts without a dialog, and finishRefresh is called at once, not when the
        // reply arrives. needsRefresh stays set until a reply succeeds, so a failed reload repeats
        // on the next visibility change.
        if (visibility == View.VISIBLE && needsRefresh) {
            page = 1;
            loadPage(page, false);
            if(listView != null) {
                listView.finishRefresh();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(Context context) {
        setBackgroundColor(0xFFF2F2F2);

        RelativeLayout.LayoutParams bgLpts = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getPixelWith750(40));
        View bgView = new View(context);
        bgView.setBackgroundDrawable(MenuItem.verticalGradient(Color.WHITE, 0xFFF2F2F2));
        addView(bgView, bgLpts);

        listView = new PullRefreshLayout(context);
        listView.setup();
        bgLpts = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(listView, bgLpts);

        gifts = new ArrayList();
        // This adapter is the one from the exchange adapter package, taking a text callback as
        // well as an action listener.
        adapter = new GiftListAdapter(getContext(), gifts, new GiftTextForwarder(this));
        adapter.setListener(new GiftActionForwarder(this));
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new GiftListLoadMoreListener(this));
        listView.setOnRefreshListener(new GiftListRefreshListener(this));
    }

    public void markNeedsRefresh() {
        needsRefresh = true;
    }

    /**
     * The callback keeps pageId so it can drop replies that no longer match page.
     */
    final void loadPage(int pageId, boolean loading) {
        if(loading) {
            LoadingDialogManager.showDefaultLoading();
        }
        ApiClient.getCardIndex(pageId, new GiftListPageCallback(this, pageId));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listView != null) {
            listView.restoreScroll(savedPosition, savedOffset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listView != null) {
            // Example: if row 5 is first and scrolled 30 pixels above the top, 5 and -30 are saved
            // and handed to restoreScroll on the next attach; with no child the offset is 0.
            savedPosition = listView.getFirstVisiblePosition();
            View firstChild = listView.getChildAt(0);
            savedOffset = firstChild != null ? firstChild.getTop() : 0;
        }
    }
}
