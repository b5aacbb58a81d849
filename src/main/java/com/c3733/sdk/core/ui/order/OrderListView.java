/*
 * Shows one tab's scrollable order list, built from a PullRefreshLayout and an adapter over a
 * shared item list. The constructor builds the whole view and at once requests page 1 of its type.
 * OrderListLoadCallback fills items, moves page forward and switches between the list and the
 * empty view. Pull-to-refresh, load-more and a tap on the empty view all call loadPage. When the
 * view leaves the window it saves the list's scroll position, and when it is attached again it
 * restores that position.
 */
package com.c3733.sdk.core.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.popup.adapter.DetailListAdapter;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class OrderListView extends ScaledRelativeLayout implements FloatCloseable {

    /**
     * type is sent with every request to choose which list is loaded. callback is passed on to the
     * adapter.
     */
    public OrderListView(Context context, int type, BiCallback callback) {
        super(context);
        this.type = type;
        this.selectListener = callback;
        this.setBackgroundColor(0xFFF2F2F2);
        emptyView = ViewFactory.createTagView(context, UiStrings.tapToRetryText, 0xFF888888, getPixelWith750(26));
        emptyView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams emptyViewLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // The empty view is added before the list, so the list draws above it. Both fill the view,
        // and the load callback switches which one is visible.
        addView(emptyView, emptyViewLayoutParams);
        emptyView.setOnClickListener(this);
        recyclerView = new PullRefreshLayout(context);
        recyclerView.initialize();
        recyclerView.setClipToPadding(false);
        items = new ArrayList<>();
        adapter = new DetailListAdapter(this.getContext(), items, this.selectListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new OrderListRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
        RelativeLayout.LayoutParams recyclerViewLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        addView(recyclerView, recyclerViewLayoutParams);
        this.page = 1;
        // Building this view starts a network request at once; no later call is needed.
        this.loadPage(this.page);
    }

    void loadPage(int page) {
        // The page number also becomes the callback's pageType, so page 1 makes the callback clear
        // items first.
        ApiClient.getRebateList(this.type, page, new OrderListLoadCallback(this, page));
    }

    /**
     * The next page to request. Refresh and retry reset it to 1, and the load callback adds one
     * after each page that returns rows.
     */
    int page = 1;
    /**
     * scrollOffset and scrollTop are saved in onDetachedFromWindow and applied in
     * onAttachedToWindow.
     */
    private int scrollOffset;
    private int scrollTop;
    private int type;
    private final BiCallback selectListener;
    TextView emptyView;
    PullRefreshLayout recyclerView;
    /**
     * The adapter is built on this same list, and the load callback changes it and then notifies
     * the adapter, so it must remain the same instance.
     */
    List items;
    DetailListAdapter adapter;

    @Override
    protected final void initWidgets(Context context) {

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initView(Context context) {

    }

    @Override
    public final boolean isAtRoot() {
        return false;
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.recyclerView != null) {
            this.recyclerView.restoreScroll(this.scrollOffset, this.scrollTop);
        }

    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.recyclerView != null) {
            // Saves the scroll offset and the top of the first child, using 0 when the list has no
            // children, so reattaching returns to the same spot.
            this.scrollOffset = this.recyclerView.getScrollOffset();
            View child = this.recyclerView.getChildAt(0);
            this.scrollTop = child == null ? 0 : child.getTop();
        }

    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && this.recyclerView != null) {
            // When the window becomes visible again, a spinner left running by an earlier refresh
            // is stopped.
            this.recyclerView.stopRefreshing();
        }

    }

    @Override
    public final void onClick(View v) {
        // Only a tap on the retry view reacts: it hides the view and loads page 1 again.
        if (v == this.emptyView) {
            this.emptyView.setVisibility(View.INVISIBLE);
            this.page = 1;
            this.loadPage(this.page);
        }
    }
}
