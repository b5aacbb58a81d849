/*
 * Shows the user's gift cards as a paged pull-to-refresh list. loadPage asks ApiClient for one
 * page and hands the reply to a GiftPageCallback2, which fills items, advances page and updates
 * the list state. Refresh and pull-to-refresh restart at page 1, while load-more asks for the
 * current page value. The fields are package-private because the callback and the listener
 * forwarders read and write them directly.
 */
package com.c3733.sdk.core.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.exchange.adapter.RecordListAdapter;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.FloatDualTabView;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class GiftListView2 extends ScaledRelativeLayout {

    List items;
    RecordListAdapter adapter;
    /**
     * Each constructor sets one of these four host fields and leaves the others null, and
     * GiftSelectForwarder checks each one before use.
     */
    TabContainerView windowCallback;
    FloatTripleTabView panelHandler;
    FloatDualTabView windowHandler;
    FloatContainer overlayHandler;
    PullRefreshLayout recycler;
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and advanced by the
     * callback after each non-empty page.
     */
    int page = 1;
    InviteBanner emptyView;
    /**
     * Scroll position is saved on detach and restored on attach, so a reattached list returns to
     * the same place.
     */
    private int savedOffset;
    private int savedTop;

    Callback loadCallback;

    public GiftListView2(Context context, TabContainerView handler) {
        super(context);
        this.windowCallback = handler;
    }

    public GiftListView2(Context context, FloatTripleTabView handler) {
        super(context);
        this.panelHandler = handler;
    }

    public GiftListView2(Context context, FloatDualTabView handler) {
        super(context);
        this.windowHandler = handler;
    }

    public GiftListView2(Context context, FloatContainer handler) {
        super(context);
        this.overlayHandler = handler;
    }

    /**
     * Each request carries its own page number in the callback, so replies can be matched against
     * page when they arrive.
     */
    final void loadPage(int i, boolean showLoading) {
        if (showLoading) {
            LoadingDialogManager.showDefaultLoading();
        }
        ApiClient.getMyCards(i, new GiftPageCallback2(this, i));
    }

    @Override
    protected final void initData() {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        this.setBackgroundColor(0xFFF2F2F2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, getPixelWith750(40));
        View shadeView = new View(context);
        shadeView.setBackgroundDrawable(MenuItem.verticalGradient(Color.WHITE, 0xFFF2F2F2));
        this.addView(shadeView, params);
        this.recycler = new PullRefreshLayout(context);
        this.recycler.setUp();
        params = new RelativeLayout.LayoutParams(-1, -1);
        params.topMargin = this.getPixelWith750(10);
        this.addView(this.recycler, params);
        this.items = new ArrayList();
        // The adapter wraps the same list object that the callback clears and refills, so changes
        // appear after notifyDataSetChanged.
        this.adapter = new RecordListAdapter(context, this.items);
        this.adapter.setListener(new GiftSelectForwarder(this));
        this.recycler.setListAdapter(this.adapter);
        this.recycler.setOnLoadMoreListener(new RetryForwarder(this));
        this.recycler.setOnRefreshListener(new ReloadForwarder(this));
    }

    public final void setCallback(Callback handler) {
        this.loadCallback = handler;
    }

    public final void refresh() {
        this.page = 1;
        this.loadPage(this.page, false);
    }

    @Override
    protected final void initWidgets(Context context) {
        // Only this first load shows the loading dialog. Reloads through refresh or
        // pull-to-refresh pass false.
        this.page = 1;
        this.loadPage(this.page, true);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.recycler != null) {
            this.recycler.restoreScrollPosition(this.savedOffset, this.savedTop);
        }
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.recycler != null) {
            this.savedOffset = this.recycler.getScrollPosition();
            View firstChild = this.recycler.getChildAt(0);
            // The first child's top offset is kept alongside the position so a partly scrolled row
            // comes back exactly. It is 0 when there is no child.
            this.savedTop = firstChild != null ? firstChild.getTop() : 0;
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && this.recycler != null) {
            // Any pull or load-more indicator still running is stopped when the window becomes
            // visible.
            this.recycler.stopLoading();
        }
    }
}
