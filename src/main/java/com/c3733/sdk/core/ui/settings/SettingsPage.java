/*
 * The settings screen shown inside the floating panel: a title bar above a pull-to-refresh list of
 * server-provided action items. The list is the root of a ViewStack, so tapped items can push
 * sub-pages such as orders, coupons, phone binding or web pages on top. refreshData asks ApiClient
 * for data, and a SettingsResponseHandler fills items and installs the adapter. The same handler
 * receives row clicks and calls back into the push methods here. Back presses and close callbacks
 * pop one page at a time, and an account-refresh broadcast is received only while the view is
 * attached.
 */
package com.c3733.sdk.core.ui.settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.widget.SwipeRefreshLayout;
import com.c3733.sdk.core.ui.account.BindPhoneView;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView2;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.floatview.view.FloatTitleBar;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.ui.order.OrderView;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.FullHeightListView;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页对象
 */
@SuppressLint("ResourceAsColor")
public final class SettingsPage extends ScaledRelativeLayout implements KeyHandler, FloatCloseable {
    /**
     * Shared with SettingsResponseHandler, which clears and refills it on each successful load;
     * the adapter reads this same list.
     */
    final List items;
    /**
     * Created in initWidgets; the back, push and pop methods assume it exists.
     */
    ViewStack pageManager;
    FullHeightListView listView;
    SwipeRefreshLayout swipeRefresh;
    private FloatPanel floatPanel;
    private LinearLayout contentLayout;
    private FrameLayout container;
    private WebPageView currentDialog;
    /**
     * True until a response succeeds; while true, refreshData shows the loading dialog, so later
     * pull-to-refresh reloads show only the swipe spinner.
     */
    boolean needsReload;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    private final BroadcastReceiver refreshReceiver = new AccountRefreshReceiver(this);

    public SettingsPage(Context context, FloatPanel floatPanel) {

        super(context);
        needsReload = true;
        items = new ArrayList();
        this.floatPanel = floatPanel;
    }

    @Override
    protected final void initData() {

        // do nothing
    }

    @TargetApi(21)
    @Override
    protected final void initView(Context context) {

        // Frame the ViewStack shows pages in; contentLayout is not added here but becomes the
        // stack's root in initWidgets.
        container = new FrameLayout(context);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(container, layoutParams);

        contentLayout = new LinearLayout(context);
        setBackgroundColor(0xffffffff);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setId(titleBar.hashCode());
        titleBar.setBackgroundColor(0xffffffff);
        layoutParams = new LayoutParams(-1, getPixelWith750(92));
        contentLayout.addView(titleBar, layoutParams);
        titleBar.addView(ViewFactory.createLabelView(context, UiStrings.settingsText, 0xff000000, Gravity.CENTER, true, getPixelWith750(32)), new LayoutParams(-1, -1));

        View line = new View(context);
        line.setBackgroundColor(0xffebebeb);
        layoutParams = new LayoutParams(-1, getPixelWith750(1));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleBar.addView(line, layoutParams);

        swipeRefresh = ViewFactory.createRefreshLayout(context);
        // Zero height with weight 1 lets the refresh area fill whatever height the title bar
        // leaves.
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-1, 0);
        weightParams.weight = 1.0f;
        contentLayout.addView(swipeRefresh, weightParams);

        listView = new FullHeightListView(context);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);
        listView.setSelector(MenuItem.solidDrawable(0xfff5f5f5));
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(0xffffffff);
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(-1, -1);
        swipeRefresh.addView(listView, listParams);
        swipeRefresh.setOnRefreshListener(new RefreshTrigger(this));
    }

    @Override
    protected final void initWidgets(Context context) {

        // Builds the page stack around contentLayout, then starts the first load with the loading
        // dialog shown.
        pageManager = new ViewStack(container);
        pageManager.setRoot(contentLayout);
        needsReload = true;
        refreshData();
    }

    @Override
    public final boolean handleBack() {

        // Returns true when a sub-page was popped, and false at the root so the caller handles
        // back itself.
        if (pageManager.canGoBack()) {
            showMainPage();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isAtRoot() {

        // True only when the top page is one of these sub-page types; any other top view gives
        // false.
        View view = pageManager.getTopView();
        if ((view instanceof FloatTitleBar) || (view instanceof CouponTabView2) || (view instanceof WebPageView) || (view instanceof OrderTabView) || (view instanceof OrderView) || (view instanceof SpeedControlPanel)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onShow() {

        // do nothing
    }

    @Override
    public final void onHide() {

        // do nothing
    }

    public final void closeTopPage() {

        // Removes the top page directly, while showMainPage pops it with slide animations sized by
        // the page width.
        pageManager.removeTop();
    }

    public final void showCouponPage() {

        // Coupons open as a FloatTitleBar page; the current page animates out while the new one
        // enters with an animation sized by the current width.
        pageManager.push(new FloatTitleBar(getContext(), this), CommonUtils.pushExitAnimation(), CommonUtils.pushEnterAnimation(getWidth()));
    }

    public final void showOrderPage() {

        pageManager.push(new OrderTabView(getContext(), this), CommonUtils.pushExitAnimation(), CommonUtils.pushEnterAnimation(getWidth()));
    }

    /**
     * 关闭浮窗，关闭自动登录并延迟注销
     */
    public final void scheduleLogout() {

        // The panel closes and auto login is turned off at once; the logout itself runs 500 ms
        // later on the main thread through LogoutTask.
        if (floatPanel != null) {
            floatPanel.dismissPanel();
        }
        SDKConfig.setAutoLogin(false);
        android.os.Handler mainLooper = new android.os.Handler(Looper.getMainLooper());
        mainLooper.postDelayed(new LogoutTask(this), 500L);
    }

    public final void showMainPage() {

        // Pops only the top page, so with deeper stacks repeated calls are needed to get back to
        // the list.
        pageManager.pop(CommonUtils.popExitAnimation(getWidth()), CommonUtils.popEnterAnimation());
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {

        // Each call creates a new response handler, so overlapping calls each rebuild the list
        // when their answers arrive.
        if (needsReload) {
            LoadingDialogManager.showDefaultLoading();
        }
        ApiClient.getSetUpInfo(new SettingsResponseHandler(this));
    }

    /**
     * 显示登录浮层
     */
    public final void showLoginDialog() {

        showView(new BindPhoneView(getContext(), this, false));
    }

    @Override
    public final void onClick(View view) {

        // do nothing
    }

    @Override
    protected final void onAttachedToWindow() {

        super.onAttachedToWindow();
        // Listens for the account refresh action only while attached to a window.
        LightBroadcastManager.getInstance().registerReceiver(refreshReceiver, new IntentFilter("action.3733sdk.account.refresh"));
    }

    @Override
    protected final void onDetachedFromWindow() {

        // Unregisters the receiver, releases the page stack and destroys any open web page before
        // the view goes away.
        LightBroadcastManager.getInstance().unregisterReceiver(refreshReceiver);
        if (pageManager != null) {
            pageManager.release();
        }
        if (currentDialog != null) {
            currentDialog.destroy();
            currentDialog = null;
        }
        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // keyCode 4 is KEYCODE_BACK and action 0 is ACTION_DOWN; a web page on top may consume
        // back first, then the stack pops one page if it can.
        if ((keyCode == 4) && (event.getAction() == 0)) {
            View view = pageManager.getTopView();
            if (view != null && view instanceof WebPageView && view.onKeyDown(keyCode, event)) {
                return true;
            }
            if (pageManager.canGoBack()) {
                showMainPage();
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE; each time the window becomes visible, the clipboard check runs with
        // the refresh layout.
        if (visibility == 0) {
            ClipboardUtil2.check(swipeRefresh);
        }
    }

    public final void showView(View view) {

        pageManager.push(view, CommonUtils.pushExitAnimation(), CommonUtils.pushEnterAnimation(getWidth()));
    }

    public final void showDialog(String title, String url) {

        // Only one web page is kept: any previous one is destroyed before a new one takes its
        // place.
        if (currentDialog != null) {
            currentDialog.destroy();
            currentDialog = null;
        }
        currentDialog = new WebPageView(getContext(), floatPanel);
        // Without a URL the page opens with just the title; both branches install a close callback
        // that pops back when the stack can go back.
        if (TextUtils.isEmpty(url)) {
            currentDialog.open(title, new PopupDismissListener(this));
        } else {
            currentDialog.openUrl(title, url, false, new PopupCancelListener(this));
        }
        showView(currentDialog);
    }
}
