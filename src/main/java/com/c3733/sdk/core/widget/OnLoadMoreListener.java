package com.c3733.sdk.core.widget;

/**
 * Load-more listener of {@link PullRefreshLayout}: onLoadMore() runs when the list is scrolled to
 * its end and the next page should be requested.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
