/*
 * Shows a paged, pull-to-refresh list of the user's coupons of one type, with a tap-to-retry label
 * under it for failed loads. The view, its refresh and load-more listeners, its broadcast receiver
 * and HistoryPageCallback share the package-visible fields. These are the list widget, the item
 * list, the adapter and the next page number. Each request goes through loadPage.
 * HistoryPageCallback then fills items, advances page and updates the widgets. While attached to a
 * window the view listens for a refresh broadcast. On detach it stops listening and remembers the
 * scroll position so it can restore it on the next attach.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.coupon.adapter.CouponAdapter;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.util.CouponRecord;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class CouponHistoryView extends ScaledRelativeLayout implements FloatCloseable
{
    private int couponType;
    private BiCallback info;

    PullRefreshLayout listView;
    TextView emptyView;
    /**
     * The same list instance is handed to the adapter, so the callback changes it in place and
     * then calls notifyDataSetChanged rather than replacing it.
     */
    List items;
    CouponAdapter adapter;
    /**
     * The next page to request, starting at 1. Only a non-empty successful response advances it,
     * and refresh, retry and broadcast paths reset it to 1.
     */
    int page;
    private CouponRefreshReceiver2 receiver;

    /**
     * Scroll state captured in onDetachedFromWindow and applied in onAttachedToWindow. Both start
     * at 0 for a view that was never detached.
     */
    private int savedPosition;
    private int savedOffset;

    public CouponHistoryView(Context context, int type, BiCallback cb)
    {
        super(context);
        page = 1;
        couponType = type;
        info = cb;

        setBackgroundColor(-855310);

        emptyView = ViewFactory.createLabel(context, UiStrings.tapToRetryText, Color.GRAY, getPixelWith750(26));
        emptyView.setVisibility(GONE);
        // The retry label is added first and fills the view, so the list added later is drawn on
        // top of it. The callbacks toggle both views' visibility to choose which one shows.
        addView(emptyView, new RelativeLayout.LayoutParams(-1, -1));
        emptyView.setOnClickListener(this);

        listView = new PullRefreshLayout(context);
        listView.setupList();
        listView.setClipToPadding(false);
        items = new ArrayList<>();
        adapter = new CouponAdapter(getContext(), items, couponType);
        adapter.setCallback(info);
        listView.bindAdapter(adapter);
        listView.setRefreshListener(new HistoryRefreshListener(this));
        listView.setLoadMoreListener(new HistoryLoadMoreListener(this));
        addView(listView, new RelativeLayout.LayoutParams(-1, -1));

        page = 1;
        // The first request is sent from the constructor, so loading starts as soon as the view is
        // created, before it is attached.
        loadPage(page);
    }

    final void loadPage(int index)
    {
        // The callback records which page it was asked for. That is how a page-1 response clears
        // old rows while later pages append.
        ApiClient.getMyCoupons(couponType, index, new HistoryPageCallback(this, index));
    }

    @Override
    protected final void initData()
    {
    }

    @Override
    protected final void initView(Context context)
    {
    }

    @Override
    protected final void initWidgets(Context context)
    {
    }

    @Override
    public final boolean isAtRoot(){return false;}

    @Override
    public final boolean handleBack(){return false;}

    @Override
    protected final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // The action string comes from CouponRecord for this context, so only broadcasts with that
        // exact action reach the receiver.
        String actionStr = CouponRecord.getRefreshCouponAction(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionStr);
        receiver = new CouponRefreshReceiver2(this);
        CouponRecord.registerReceiverCompat(getContext(), receiver, filter);

        // Puts the list back where it was when the view was last detached.
        if(listView != null) listView.restoreScrollPosition(savedPosition, savedOffset);
    }

    @Override
    public final void onClick(View view)
    {
        if(view == emptyView){
            // Hidden immediately so repeated taps are not possible while the reload is in flight.
            // The callback makes it visible again only on failure.
            emptyView.setVisibility(INVISIBLE);
            page = 1;
            loadPage(page);
        }
    }

    @Override
    protected final void onDetachedFromWindow()
    {
        int offset = 0;
        if(receiver != null){
            // Unregistered before the super call and cleared to null, so a second detach does not
            // try to unregister again.
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDetachedFromWindow();

        if (listView != null)
        {
            savedPosition = listView.getScrollPosition();
            View child = listView.getChildAt(0);
            // The first visible child's top edge is usually zero or negative. Saving it with the
            // position lets a partly scrolled row come back at the same pixel offset.
            if(child != null) offset = child.getTop();
            savedOffset = offset;
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        if(visibility != VISIBLE) return;
        // When the window becomes visible again, any refresh indicator left running is stopped.
        listView.stopRefresh();
    }
}
