/*
 * Shows the usage-detail page for one coupon: a title bar with a back button, a divider, and a
 * paged pull-to-refresh list. Nothing is requested until setFilter supplies the coupon. Every
 * later request then passes that coupon's id through loadPage. CouponListPageCallback fills the
 * shared items, page, adapter and listView fields. The refresh listener resets to page 1, and the
 * load-more listener requests the current page. The back button asks the owning FloatTripleTabView
 * to pop this page.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.coupon.adapter.CouponSimpleAdapter;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class CouponListView2 extends ScaledLinearLayout
{
    List items;
    /**
     * The next page to request. It starts at 1, the page callback advances it, and refresh resets
     * it to 1.
     */
    int page;
    CouponSimpleAdapter adapter;
    PullRefreshLayout listView;
    private ImageView backButton;

    private FloatTripleTabView listener;
    /**
     * The coupon whose usage is listed. It is null until setFilter, and loadPage dereferences it,
     * so refresh or load-more before setFilter would fail.
     */
    private CouponBean filter;

    public CouponListView2(Context context, FloatTripleTabView lis)
    {
        super(context);
        page = 1;
        listener = lis;
    }

    final void loadPage(int index)
    {
        ApiClient.getCouponSplitLog(index, filter.id, new CouponListPageCallback(this, index));
    }

    @Override
    protected final void initData()
    {
        // Depends on initView having already created backButton.
        backButton.setOnClickListener(this);
    }

    @Override
    @SuppressLint("ResourceAsColor") protected final void initView(Context context)
    {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams pb;

        {
            RelativeLayout rl = new RelativeLayout(getContext());

            TextView tv = ViewFactory.createTextView(context, UiStrings.usageDetailText, Color.BLACK, Gravity.CENTER, true, designToPx(32));
            tv.setBackgroundColor(Color.WHITE);
            // The title fills the full width and the 77-unit back button is added after it, so the
            // button is drawn over its left end.
            rl.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, designToPx(92));

            backButton = ViewFactory.createImageView(context, "arrow_left_black");
            backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
            rl.addView(backButton, designToPx(77), designToPx(92));

            addView(rl);
        }

        {
            View tm = new View(context);
            tm.setId(tm.hashCode());
            tm.setBackgroundColor(-1710619);
            pb = new LinearLayout.LayoutParams(-1, designToPx(1));
            addView(tm, pb);
        }

        listView = new PullRefreshLayout(context);
        listView.setupList();
        listView.setClipToPadding(false);
        items = new ArrayList<>();
        adapter = new CouponSimpleAdapter(getContext(), items);
        listView.bindAdapter(adapter);
        listView.setRefreshListener(new CouponListRefreshListener(this));
        listView.setLoadMoreListener(new CouponListLoadMoreListener(this));
        pb = new LinearLayout.LayoutParams(-1, -1);
        addView(listView, pb);
    }

    @Override
    protected final void initWidgets(Context context)
    {
    }

    public final void setFilter(CouponBean parent)
    {
        // A null coupon is ignored and leaves any earlier filter and rows in place.
        if(parent == null) return;
        filter = parent;
        // Requests whatever page is currently held, which is 1 on a fresh view.
        loadPage(page);
    }

    @Override
    public final void onClick(View view)
    {
        // Ignored when no owner was supplied.
        if (view == backButton && listener != null) listener.popPage();
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        if(visibility != View.VISIBLE) return;
        // When the window becomes visible again, any refresh indicator left running is stopped.
        listView.stopRefresh();
    }
}
