/*
 * Shows a pull-to-refresh list backed by a SimpleListAdapter over items, with a tap-to-retry text
 * placed underneath it. The constructor builds the views itself and requests page 1 straight away
 * through ApiClient.getFeedbackList, passing a FeedbackCallback for that page number. Pull to
 * refresh and tapping the retry text both reset pageIndex to 1, while load more requests pageIndex
 * unchanged. The list's scroll position is saved when the panel is detached and restored when it
 * is attached again.
 */
package com.c3733.sdk.core.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.popup.adapter.SimpleListAdapter;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利列表
 */
public final class RebateListPanel extends ScaledRelativeLayout implements FloatCloseable {
    /**
     * The next page number to request; RefreshOnRetry and LoadMoreListener read and write it.
     */
    int pageIndex = 1;
    /**
     * Added before the list, so in this RelativeLayout the list is drawn on top of it.
     */
    TextView emptyView;
    PullRefreshLayout recyclerView;
    SimpleListAdapter adapter;
    /**
     * The same list object the adapter displays; rows added here appear after the adapter is
     * notified.
     */
    List items;
    HttpTask listener;
    /**
     * First visible position and its child's top offset, captured in onDetachedFromWindow.
     */
    private int scrollPosition, scrollOffset;

    public RebateListPanel(Context context) {
        super(context);
        setBackgroundColor(0xFFF2F2F2);
        emptyView = ViewFactory.createTextView(context, UiStrings.tapToRetryText, Color.GRAY, getPixelWith750(26));
        emptyView.setVisibility(GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(emptyView, lp);
        emptyView.setOnClickListener(this);
        recyclerView = new PullRefreshLayout(context);
        recyclerView.setup();
        recyclerView.setClipToPadding(false);
        items = new ArrayList();
        adapter = new SimpleListAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new RefreshOnRetry(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(recyclerView, lp);
        pageIndex = 1;
        loadPage(pageIndex);
    }

    void loadPage(int index) {
        ApiClient.getFeedbackList(index, new FeedbackCallback(this, index));
    }

    public final void setListener(HttpTask listener) {
        this.listener = listener;
    }

    /**
     * 初始化数据
     */
    @Override
    protected final void initData() {

    }

    @Override
    protected final void initView(Context context) {

    }

    @Override
    protected final void initWidgets(Context context) {

    }

    @Override
    public final boolean handleBack() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public final boolean isAtRoot() {
        // Always reports that the panel is not at its root.
        return false;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recyclerView != null) {
            // Returns the list to the row and pixel offset saved at the last detach; both are 0
            // before the first detach.
            recyclerView.restorePosition(scrollPosition, scrollOffset);
        }
    }

    /**
     * 点击事件处理
     *
     * @param view 当前的View
     */
    @Override
    public final void onClick(View view) {
        if (view == emptyView) {
            // INVISIBLE hides the retry text but keeps its layout space while page 1 reloads.
            emptyView.setVisibility(View.INVISIBLE);
            pageIndex = 1;
            loadPage(pageIndex);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            // Saves the first visible row and that row's top in pixels, so the list returns to the
            // same partial scroll. An empty list saves offset 0.
            scrollPosition = recyclerView.getFirstVisiblePosition();
            View firstChild = recyclerView.getChildAt(0);
            scrollOffset = firstChild != null ? firstChild.getTop() : 0;
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && recyclerView != null) {
            // Clears any refresh spinner left running when the window becomes visible again.
            recyclerView.stopRefresh();
        }
    }
}
