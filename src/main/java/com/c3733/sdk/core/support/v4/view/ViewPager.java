/*
 * Lays out each created page side by side, one pager width apart, and moves between pages by
 * scrolling this view horizontally, so page n begins at scrollX n × width. populate creates and
 * drops pages through the adapter. It runs from setAdapter, setCurrentItem, setOffscreenPageLimit
 * and the adapter's change notifications, and onLayout places each child at the position populate
 * recorded for it. A touch drags the scroll within the pages; on release a page is picked and the
 * Scroller settles there through computeScroll, while onScrollChanged reports every scroll step to
 * the listener.
 */
package com.c3733.sdk.core.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;


/**
 * Horizontal pager: shows one page of a {@link PagerAdapter} at a time, full size, and swipes
 * left/right to the next page. Pages within the offscreen limit of the current one are kept
 * created; the {@link OnPageChangeListener} listener hears scrolling and the selected page.
 */
public class ViewPager extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    // Created pages: position -> object returned by instantiateItem.
    private final SparseArray pages = new SparseArray();
    /**
     * Any adapter change re-runs populate, which also pulls currentItem back into range when the
     * count has shrunk.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    /**
     * Starts at 1, so by default the page on each side of the current one stays created;
     * setOffscreenPageLimit never lets it drop below 1.
     */
    private int offscreenLimit = 1;
    /**
     * Obtained on the first touch onTouchEvent handles and released by endDrag on ACTION_UP or
     * ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;
    /**
     * True once a horizontal drag has begun or a touch has caught a settling page; while it is
     * true, onInterceptTouchEvent takes the gesture from the children.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * The x a drag last scrolled from: each ACTION_MOVE scrolls by the difference to the new x,
     * not by the distance from downX.
     */
    private float lastX;

    public ViewPager(Context context) {
        super(context);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    /**
     * Sets the adapter; the pages of the old one are dropped and the first page is shown.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            // The old adapter destroys its own pages before it is replaced, working back to front.
            for (int i = pages.size() - 1; i >= 0; i--) {
                this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            }
            pages.clear();
        }
        this.adapter = adapter;
        // Jumps back to the first page at once: any running settle is stopped and the scroll is
        // reset, so no old offset carries over.
        currentItem = 0;
        scroller.abortAnimation();
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    /**
     * Sets the listener told about scrolling and page selection.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the page at item, scrolling smoothly once the pager has been laid out.
     */
    public void setCurrentItem(int item) {
        // Before the first layout the width is 0, so there is nothing to animate and the jump is
        // instant; onSizeChanged later scrolls to the right place.
        setCurrentItem(item, getWidth() > 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Out-of-range items are clamped: with 3 pages, setCurrentItem(5) shows page 2 and
        // setCurrentItem(-1) shows page 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // onPageSelected fires only for a different page, but the scroll below runs even for the
        // same page, which settles a partly dragged pager back.
        boolean changed = item != currentItem;
        currentItem = item;
        // populate runs before the scroll so the target page already exists.
        populate();
        scrollToItem(smoothScroll);
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /**
     * The page shown now.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets how many pages on each side of the current one stay created (at least 1).
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    // Creates the pages near currentItem and drops the ones further away.
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // When the adapter has shrunk, currentItem moves to the last page, or to 0 when it is
        // empty; the scroll position is not changed here.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // The window of kept pages: with currentItem 4 and a limit of 1 it is 3..5. Pages outside
        // it or past the count are destroyed, then missing ones inside it, clamped to 0..count-1,
        // are created.
        int first = currentItem - offscreenLimit;
        int last = currentItem + offscreenLimit;
        // The loop walks backwards because removeAt shifts the later entries down.
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (position < first || position > last || position >= count) {
                adapter.destroyItem(this, position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int position = Math.max(0, first); position <= Math.min(last, count - 1); position++) {
            // Only missing positions are created. The pager never adds a page view itself, so
            // instantiateItem has to add its view to the container for it to show.
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    // Position of the page that child shows, or -1.
    private int positionOf(View child) {
        // A linear search over the created pages; a child the adapter does not recognise gets -1
        // and is left unlaid-out.
        for (int i = 0; i < pages.size(); i++) {
            if (adapter.isViewFromObject(child, pages.valueAt(i))) {
                return pages.keyAt(i);
            }
        }
        return -1;
    }

    private void scrollToItem(boolean smooth) {
        // Page n's left edge is at n × width, so item 2 at a width of 1080 scrolls to 2160.
        int target = currentItem * getWidth();
        scroller.abortAnimation();
        if (smooth) {
            // The Scroller only computes positions; the redraw request makes computeScroll apply
            // each step.
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
            postInvalidateOnAnimation();
        } else {
            scrollTo(target, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw. While the Scroller is still moving, it scrolls one step and asks
        // for another frame, and this stops once computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (listener != null && width > 0) {
            // Integer division gives the page at the left edge and the remainder gives the
            // fraction: at width 1000 and scrollX 1250, the listener hears page 1 and offset 0.25.
            int position = l / width;
            listener.onPageScrolled(position, (l - position * width) / (float) width);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the size its parent offers (0 when the spec is unspecified) and forces
        // every child to exactly that size, so each page fills the pager.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                // Children sit in one long row: position 2 at width 1080 spans 2160..3240, and the
                // scroll offset decides which one is visible.
                child.layout(position * width, 0, (position + 1) * width, b - t);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width moves every page, so the current one is put back in view at once.
        scrollToItem(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is also stored here because, when a child takes the touch,
                // onTouchEvent never sees ACTION_DOWN, and startDragIfNeeded measures from this
                // point.
                downX = lastX = ev.getX();
                downY = ev.getY();
                // A touch during a settle catches the page where it is.
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the child
        // receives a cancel.
        return dragging;
    }

    // A mostly horizontal move past the touch slop starts a drag.
    private void startDragIfNeeded(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // With a 16px slop, a move of 20px right and 5px down starts a drag, but 20px right and
        // 30px down does not.
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            // lastX restarts at the point where the drag begins, so the page does not jump by the
            // slop distance.
            lastX = ev.getX();
            if (getParent() != null) {
                // Stops an enclosing scrolling parent from taking the gesture once the pager owns
                // it.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages, the touch is not consumed and passes on.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int width = getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragging) {
                    int maxX = (adapter.getCount() - 1) * width;
                    // Moving the finger left raises scrollX, and the result is clamped to
                    // 0..(count-1) × width so a drag never goes past the first or last page.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, maxX)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && width > 0) {
                    // Velocity is measured in pixels per second and capped at the platform
                    // maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    int page = getScrollX() / width;
                    float offset = (getScrollX() - page * width) / (float) width;
                    // A fling goes to the page it points at; a slow release to the nearer page.
                    int target;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        target = velocity < 0 ? page + 1 : page;
                    } else {
                        // Width 1000 and scrollX 1600 give page 1 with offset 0.6, so a slow
                        // release goes to page 2; at 1400 it returns to page 1. A leftward fling
                        // (negative velocity) goes to page + 1 and a rightward one stays on page.
                        target = offset > 0.5f ? page + 1 : page;
                    }
                    // setCurrentItem clamps the target, so page + 1 past the last page stays on
                    // the last page.
                    setCurrentItem(target, true);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles back on the current page without changing the
                    // selection.
                    scrollToItem(true);
                }
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        // recycle returns the tracker to its pool, and the field is cleared so the next touch
        // obtains a fresh one.
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
