/*
 * Shows one page of coupons in a pull-to-refresh list and keeps it current. The constructor builds
 * the empty view, the bottom banner and the list, wires the adapter to the shared couponList, and
 * starts the first load. CouponListCallback then fills the list and toggles the views through
 * these package-private fields. Loads start on construction, pull-to-refresh, a tap on the empty
 * view, the refresh broadcast and the window becoming visible. The loading flag drops any request
 * made while another is in flight.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.coupon.adapter.CouponAdapter;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.util.CouponRecord;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class CouponListView extends ScaledRelativeLayout implements FloatCloseable {
    /** 列表数据 */
    List couponList;
    /** 适配器 */
    CouponAdapter adapter;
    /** 列表视图 */
    PullRefreshLayout recyclerView;
    /** 列表尾部视图 */
    CouponHeaderView loadMoreFooter;
    /** 数据为空提示 */
    TextView emptyView;
    /** 底部视图 */
    InviteBanner progressView;
    /** 列表头部视图 */
    InviteBanner headerView;
    /** 回调监听 */
    FloatTripleTabView listener;
    /** 正在加载 */
    boolean loading = false;
    /** 页面类型 */
    int type;
    /** 注册的广播接收器 */
    CouponRefreshReceiver receiver;

    public CouponListView(Context context, FloatTripleTabView listener, int type) {
        super(context);
        this.listener = listener;

        setBackgroundColor(0xfff2f2f2);

        //空数据提示
        emptyView = ViewFactory.createTextView(context, UiStrings.tapToRetryText,
                0xff888888, getPixelWith750(26));
        // Hidden until a load fails or gets an unsuccessful response; a tap retries through
        // onClick.
        emptyView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(emptyView, params);
        emptyView.setOnClickListener(this);

        //底部视图
        progressView = new InviteBanner(context);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom; the list is laid out above it.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = getPixelWith750(30);
        addView(progressView, params);

        //列表
        recyclerView = new PullRefreshLayout(context);
        recyclerView.initList();
        recyclerView.setClipToPadding(false);

        //列表尾部视图
        loadMoreFooter = new CouponHeaderView(context, listener);

        //创建列表适配器
        couponList = new ArrayList();
        // The adapter and the callback share this one list, so it is cleared and refilled, never
        // replaced.
        adapter = new CouponAdapter(getContext(), couponList);
        // Item taps are forwarded to the FloatTripleTabView through CouponSelectForwarder.
        adapter.setListener(new CouponSelectForwarder(this));
        //添加适配器
        recyclerView.setAdapter(adapter);
        recyclerView.enableRefresh();
        //下拉刷新监听
        recyclerView.setOnRefreshListener(new PullRefreshListener(this));

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, progressView.getId());
        addView(recyclerView, params);

        // 加载数据
        this.type = type;
        // type must be set before this call, because every later reload reuses it.
        loadCoupons(type);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initView(Context context) {
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    /**
     * 获取优惠券列表
     *
     * @param pageType 页面类型
     */
    void loadCoupons(int pageType) {
        // loading stays true until CouponListCallback reports back; calls made meanwhile are
        // dropped, not queued.
        if (!loading) {
            loading = true;
            ApiClient.getCouponsBySdk(pageType, new CouponListCallback(this, pageType));
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        //注册广播接收器
        String action = CouponRecord.getRefreshCouponAction(getContext());
        // Listens for CouponRecord's refresh action. Each attach builds and registers a new
        // receiver and keeps it in receiver so it can be unregistered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        receiver = new CouponRefreshReceiver(this);
        CouponRecord.registerReceiverCompat(getContext(), receiver, intentFilter);
    }

    @Override
    public final void onClick(View v) {
        // Hides the empty view before retrying; the callback shows it again if the load fails.
        if (v == emptyView) {
            emptyView.setVisibility(INVISIBLE);
            loadCoupons(type);
        }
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
    protected final void onDetachedFromWindow() {
        // Unregistering is posted 5 ms later on the current thread's looper;
        // ReceiverUnregisterTask clears receiver afterwards.
        new Handler().postDelayed(new ReceiverUnregisterTask(this), 5);
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Each time the window becomes visible the list reloads, subject to the loading guard, and
        // any pull-to-refresh animation is stopped.
        if (visibility == View.VISIBLE) {
            loadCoupons(type);
            if (recyclerView != null) {
                recyclerView.stopRefresh();
            }
        }
    }
}
