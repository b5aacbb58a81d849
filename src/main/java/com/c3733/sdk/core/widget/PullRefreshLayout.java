package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

/**
 * List with pull-to-refresh and load-more. Pulling down at the top opens a spinner row (the first
 * header row) and calls the {@link OnRefreshListener} listener; scrolling to the end calls the
 * {@link OnLoadMoreListener} and shows the state in a footer row (loading, no more, empty).
 * Several callers name the same call differently, so most calls below have a few names.
 */
public class PullRefreshLayout extends ListView {
    private final LinearLayout pullRow;
    private final TextView footerRow;
    // Height of the spinner row when open; pulling at least this far starts a refresh.
    private final int rowHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRowAdded;
    private boolean footerRowAdded;
    // Only lists set up with setup() and its other names count the pull row in getHeaderCount().
    private boolean pullRowCounted;
    private boolean refreshEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    // Set once an empty or last page came: no more load-more until a page loads again.
    private boolean ended;
    private boolean pulling;
    private float lastY;
    private float pullStartY;
    private final Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    };

    public PullRefreshLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (64 * density);
        int spinnerSize = (int) (40 * density);

        pullRow = new LinearLayout(context);
        pullRow.setGravity(Gravity.CENTER_HORIZONTAL);
        pullRow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.topMargin = (rowHeight - spinnerSize) / 2;
        spinnerParams.bottomMargin = rowHeight - spinnerSize - spinnerParams.topMargin;
        pullRow.addView(new ProgressBar(context), spinnerParams);
        setPullHeight(0);

        footerRow = new TextView(context);
        footerRow.setGravity(Gravity.CENTER);
        footerRow.setTextColor(0xff999999);
        footerRow.setTextSize(13);
        int padding = (int) (12 * density);
        footerRow.setPadding(0, padding, 0, padding);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                // The footer row is in view and there are item rows above it.
                boolean atEnd = first + visibleCount >= totalCount
                        && totalCount > getHeaderViewsCount() + getFooterViewsCount();
                if (atEnd && loadMoreListener != null && !loadingMore && !refreshing && !ended) {
                    loadingMore = true;
                    footerRow.setText(UiStrings.loadingMoreText);
                    // Posted so the listener does not run inside a layout pass.
                    post(loadMoreTask);
                }
            }
        });
    }

    /**
     * Adds the pull row as the first header row. Pulling stays off until enableRefresh().
     */
    public void initList() {
        if (!pullRowAdded) {
            addHeaderView(pullRow, null, false);
            // No divider line under the closed pull row at the top of the list.
            setHeaderDividersEnabled(false);
            pullRowAdded = true;
        }
    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    /**
     * initList() + enableRefresh(); getHeaderCount() then counts the pull row (1 with no other
     * header), as the callers of lists set up this way expect.
     */
    public void setup() {
        initList();
        enableRefresh();
        pullRowCounted = true;
    }

    public void setUp() {
        setup();
    }

    public void init() {
        setup();
    }

    public void initialize() {
        setup();
    }

    public void initLayout() {
        setup();
    }

    public void setupList() {
        setup();
    }

    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public ListView getListView() {
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    /**
     * Sets the load-more listener and adds the footer row that shows the load-more state.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!footerRowAdded) {
            addFooterView(footerRow, null, false);
            footerRowAdded = true;
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    /**
     * Ends the refresh; a load-more still running is ended too, so a failed page can be asked for
     * again by scrolling.
     */
    public void finishRefresh() {
        refreshing = false;
        setPullHeight(0);
        if (loadingMore) {
            loadingMore = false;
            footerRow.setText("");
        }
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    public void stopLoading() {
        finishRefresh();
    }

    /**
     * Ends a load-more: false when a page came (more may follow), true when it was the last.
     */
    public void finishLoadMore(boolean noMoreData) {
        if (noMoreData) {
            showNoMore();
        } else {
            loadingMore = false;
            ended = false;
            footerRow.setText(UiStrings.loadCompleteText);
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        finishLoadMore(noMoreData);
    }

    /**
     * true shows the loading footer; false ends the load-more like finishLoadMore(false).
     */
    public void setLoadingMore(boolean loading) {
        if (loading) {
            loadingMore = true;
            footerRow.setText(UiStrings.loadingMoreText);
        } else {
            finishLoadMore(false);
        }
    }

    /**
     * The first page was empty: the footer says there is no data and load-more stops.
     */
    public void showEmpty() {
        loadingMore = false;
        ended = true;
        footerRow.setText(UiStrings.noDataText);
    }

    public void showEmptyData() {
        showEmpty();
    }

    public void showEmptyView() {
        showEmpty();
    }

    /**
     * A later page was empty: the footer says the end was reached and load-more stops.
     */
    public void showNoMore() {
        loadingMore = false;
        ended = true;
        footerRow.setText(UiStrings.reachedBottomText);
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void setNoMoreData() {
        showNoMore();
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }

    public void removeHeader(View view) {
        removeHeaderView(view);
    }

    public void addFooter(View view) {
        addFooterView(view);
    }

    public void removeFooter(View view) {
        removeFooterView(view);
    }

    /**
     * Header rows above the items. The pull row counts only for lists set up with setup() (and
     * its other names); for lists set up with initList() it does not (see pullRowCounted).
     */
    public int getHeaderCount() {
        return getHeaderViewsCount() - (pullRowAdded && !pullRowCounted ? 1 : 0);
    }

    /**
     * Footer rows below the items, the load-more row included once a load-more listener is set.
     */
    public int getFooterCount() {
        return getFooterViewsCount();
    }

    /**
     * Scrolls to the first row, so a header just added is in view.
     */
    public void scrollToTop() {
        setSelection(0);
    }

    public void refreshHeader() {
        scrollToTop();
    }

    public void refreshHeaders() {
        scrollToTop();
    }

    /**
     * First visible row, to be given back to restoreScroll with that row's top.
     */
    public int getScrollPosition() {
        return getFirstVisiblePosition();
    }

    public int getScrollOffset() {
        return getFirstVisiblePosition();
    }

    /**
     * Puts row position back at top px from the top, as saved before the list was detached.
     */
    public void restoreScroll(int position, int top) {
        setSelectionFromTop(position, top);
    }

    public void restorePosition(int position, int top) {
        restoreScroll(position, top);
    }

    public void restoreScrollPosition(int position, int top) {
        restoreScroll(position, top);
    }

    // Opens the pull row to height px (0 closes it): a negative top padding hides the rest.
    private void setPullHeight(int height) {
        pullRow.setPadding(0, height - rowHeight, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return super.onTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward move with the list at its top starts a pull; the list itself gets a
                // cancel so it neither scrolls nor clicks.
                if (!pulling && y > lastY && !canScrollVertically(-1)) {
                    pulling = true;
                    pullStartY = y;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                lastY = y;
                if (pulling) {
                    // The row opens at half the finger travel, up to twice its height.
                    setPullHeight((int) Math.max(0, Math.min((y - pullStartY) / 2, 2 * rowHeight)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && (y - pullStartY) / 2 >= rowHeight) {
                        startRefresh();
                    } else {
                        setPullHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // A pull refresh starts again from the first page, so an earlier end of the list is forgotten.
    private void startRefresh() {
        refreshing = true;
        ended = false;
        loadingMore = false;
        footerRow.setText("");
        setPullHeight(rowHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
