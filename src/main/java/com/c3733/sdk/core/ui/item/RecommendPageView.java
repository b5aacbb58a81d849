/*
 * Deprecated toolbox page that fits inside the floating panel. The page stacks a white title
 * header with a divider, a pull-to-refresh grid and an invite banner. That layout sits as the root
 * of a ViewStack in a FrameLayout. Data loads on first setup, on each pull-to-refresh and each
 * time the window becomes visible. Each load goes through RecommendLoadCallback, which fills the
 * package-visible grid, adapter, header and item fields. Back keys go to a WebPageView on top of
 * the stack first, then to the stack itself.
 */
package com.c3733.sdk.core.ui.item;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.support.v4.widget.SwipeRefreshLayout;
import com.c3733.sdk.core.ui.adapter2.FloatItemAdapter;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.AdaptiveGridView;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;

import java.util.List;

@SuppressLint("ResourceAsColor")
@Deprecated
public final class RecommendPageView extends ScaledRelativeLayout implements KeyHandler, FloatCloseable {

    /**
     * Package-visible fields are written by RecommendLoadCallback when a response arrives.
     */
    FloatPanel pageListener;
    private FrameLayout contentContainer;
    AdaptiveGridView gridView;
    SwipeRefreshLayout swipeRefresh;
    RecommendItemView headerItem;
    private LinearLayout rootLayout;
    FloatItemAdapter adapter;
    List items;
    private ViewStack stateManager;
    /**
     * Set to false after the first loadData, so only the first request shows the loading dialog.
     */
    private boolean firstLoad = true;

    public RecommendPageView(Context context, FloatPanel listener) {
        super(context);
        pageListener = listener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initView(Context context) {
        contentContainer = new FrameLayout(context);
        // This frame is the parent the ViewStack manages, and it must exist before initWidgets
        // builds the stack.
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        rootLayout = new LinearLayout(context);
        setBackgroundColor(Color.WHITE);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout header = new RelativeLayout(context);
        header.setId(header.hashCode());
        header.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams headerLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(92));
        rootLayout.addView(header, headerLayout);
        TextView titleView = ViewFactory.createTextView(context, UiStrings.toolboxText, 0xff000000, Gravity.CENTER, true, getPixelWith750(32));
        header.addView(titleView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View lineView = new View(context);
        lineView.setBackgroundColor(0xffebebeb);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        header.addView(lineView, lineParams);
        swipeRefresh = ViewFactory.createRefreshLayout(context);
        // Zero height with weight 1 lets the refresh area fill what remains between the fixed
        // header and the banner.
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bodyParams.weight = 1;
        rootLayout.addView(swipeRefresh, bodyParams);
        gridView = new AdaptiveGridView(context);
        gridView.setNumColumns(2);
        gridView.setVerticalSpacing(getPixelWith750(20));
        gridView.setHorizontalSpacing(getPixelWith750(20));
        // A transparent selector and cache hint keep the grid from drawing its own highlight or
        // background while scrolling.
        gridView.setSelector(MenuItem.solidDrawable(0));
        gridView.setCacheColorHint(0);
        gridView.setPadding(getPixelWith750(20), getPixelWith750(30), getPixelWith750(20), 0);
        swipeRefresh.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        InviteBanner bannerView = new InviteBanner(context);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.bottomMargin = getPixelWith750(30);
        rootLayout.addView(bannerView, bottomParams);
        // Pulling down calls loadData through RecommendRefreshListener, and the callback stops the
        // spinner.
        swipeRefresh.setOnRefreshListener(new RecommendRefreshListener(this));
    }

    @Override
    protected void initWidgets(Context context) {
        // Runs after initView has built contentContainer and rootLayout; the stack wraps the frame
        // and starts with the page layout as its only view.
        stateManager = new ViewStack(contentContainer);
        stateManager.push(rootLayout);
        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (stateManager != null) {
            // Clears the stacked views when the page leaves the window, so the next attach starts
            // with a fresh stack.
            stateManager.clear();
        }
        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            View view = stateManager.peek();
            // A web page on top gets the back key first, for example to go back in its own
            // history. Only if it declines does the stack handle the key.
            if (view != null && view instanceof WebPageView && view.onKeyDown(keyCode, event)) {
                return true;
            }
            // When the stack reports it can pop, the remaining views are resized and the key is
            // consumed. Otherwise the key is left to the caller.
            if (stateManager.canPop()) {
                applyLayoutSize();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAtRoot() {
        // Always reports being at root, whatever the stack holds.
        return true;
    }

    @Override
    public boolean handleBack() {
        if (stateManager.canPop()) {
            applyLayoutSize();
            return true;
        }
        return false;
    }

    @Override
    public void onShow() {}

    @Override
    public void onHide() {}

    final void loadData() {
        // The loading dialog is only shown for the first request
        if (firstLoad) {
            LoadingDialogManager.showDefaultLoading();
            firstLoad = false;
        }
        ApiClient.getToolBox(new RecommendLoadCallback(this));
    }

    private void applyLayoutSize() {
        // Width and height are both computed from this view's current height.
        stateManager.resize(CommonUtils.computeWidth(getHeight()), CommonUtils.computeHeight(getHeight()));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reloads each time the window becomes visible. After the first load this happens without
        // the loading dialog.
        if (visibility == VISIBLE) {
            loadData();
        }
    }
}
