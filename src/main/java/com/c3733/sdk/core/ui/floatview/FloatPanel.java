/*
 * Builds and runs the floating user panel shown inside a GiftDialog. It has a navigation bar with
 * four tabs (ids 4104, 4099, 4100, 4097), a page area whose ViewStack holds the current page, and
 * a full-size overlay for web detail pages. In landscape the panel is a side sheet on the left; in
 * portrait it is a bottom sheet, and updateLayout rebuilds the layout after rotation. Helper
 * classes in the package share its package-private fields: the lifecycle tracker and
 * ConfigChangeTask use active and landscape, DragTouchLayout moves rootLayout, and the hide
 * listeners clear animating and dismiss the dialog. The first show() creates the dialog that
 * setOnDismissListener, hidePanel and isShowing depend on.
 */
package com.c3733.sdk.core.ui.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.PageConfig;
import com.c3733.sdk.core.model.MenuItem;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.account.page.AccountPage;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.ui.item.RecommendPageView;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.util.CouponManager;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.NotchUtils;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.util.callback.ActivityCallbackAdapter;
import com.c3733.sdk.core.widget.NavigationBar;
import com.c3733.sdk.core.widget.dialog.GiftDialog;
import com.c3733.sdk.core.widget2.PathAnimView;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewStack;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class FloatPanel extends ScaledRelativeLayout implements DialogInterface.OnKeyListener, FloatManager {

    /**
     * Holds the dim strip, the navigation bar and the page area. Its size and position are what
     * DragTouchLayout and the show and hide animations move.
     */
    RelativeLayout rootLayout;
    private PathAnimView dragLayout;
    private NavigationBar navigationBar;
    private View dimView;
    /**
     * True from the start to the end of a hide animation. hidePanel and hideSidePanel return early
     * while it is set, so a second tap cannot start an overlapping hide.
     */
    boolean animating = false;
    /**
     * Width of the black left strip shown over a notch in landscape; set by refreshSizes.
     */
    private int sidebarWidth = 0;

    /**
     * Lets onWindowFocusChanged skip the very first focus event.
     */
    private boolean firstFocus = true;

    /**
     * Stops the coupon manager and sends the "c_f_c" local broadcast. Every attached panel's
     * PanelCloseReceiver then dismisses that panel's dialog.
     */
    public static void broadcastClose() {
        CouponManager.getInstance().stop();
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
    }

    private final int baseWidth = 807;

    /**
     * Re-applies every orientation-dependent size and layout rule to the views created by
     * initView. It runs after a rotation and on every show after the first. A width or height of
     * -1 is MATCH_PARENT.
     */
    final void updateLayout() {
        updateDragOffset();
        refreshSizes();
        // Portrait sheet height is half the screen plus the navigation bar's height. For example,
        // a 1920 px screen gives 960 + getPixelWith750(97).
        panelHeight = ScreenUtils.getScreenHeight() / 2 + getPixelWith750(97);
        int pwidth = -1;
        int pheight = panelHeight;
        if (landscape) {
            panelWidth = getPixelWith750(baseWidth);
            pwidth = panelWidth;
            pheight = -1;
            // Landscape also hides the detail overlay container.
            contentContainer.setVisibility(View.GONE);
        } else {
            panelWidth = -1;
        }
        rootLayout.getLayoutParams().width = pwidth;
        rootLayout.getLayoutParams().height = pheight;
        RelativeLayout.LayoutParams params;
        if (landscape) {
            params = new RelativeLayout.LayoutParams(sidebarWidth, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            params = new RelativeLayout.LayoutParams(0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        dimView.setLayoutParams(params);
        // Ids come from hashCode so that the RIGHT_OF and ABOVE rules below can refer to these
        // views.
        dimView.setId(dimView.hashCode());
        updateDimView();
        params = new RelativeLayout.LayoutParams(landscape ?
                getPixelWith750(97) : LayoutParams.MATCH_PARENT, landscape ?
                LayoutParams.MATCH_PARENT : getPixelWith750(97));
        if (landscape) {
            params.addRule(RelativeLayout.RIGHT_OF, dimView.getId());
            navigationBar.setVertical();
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            navigationBar.setHorizontal();
        }
        navigationBar.setId(navigationBar.hashCode());
        navigationBar.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (landscape) {
            params.addRule(RelativeLayout.RIGHT_OF, navigationBar.getId());
        } else {
            params.addRule(RelativeLayout.ABOVE, navigationBar.getId());
        }
        dragLayout.setId(dragLayout.hashCode());
        dragLayout.setLayoutParams(params);
        requestLayout();
    }

    /**
     * Reads notch data and bounds the strip width. A notch height of 0 gives getPixelWith750(60),
     * and anything above getPixelWith750(70) is cut to getPixelWith750(65).
     */
    private void refreshSizes() {
        immersive = NotchUtils.hasNotch();
        sidebarWidth = NotchUtils.getNotchHeight();
        if (sidebarWidth == 0) {
            sidebarWidth = getPixelWith750(60);
        }
        if (sidebarWidth > getPixelWith750(70)) {
            sidebarWidth = getPixelWith750(65);
        }
    }

    /**
     * The black strip appears only in landscape on a device with a notch.
     */
    private void updateDimView() {
        if (immersive) {
            if (landscape) {
                dimView.setVisibility(View.VISIBLE);
            } else {
                dimView.setVisibility(View.GONE);
            }
        } else {
            dimView.setVisibility(View.GONE);
        }
    }

    /**
     * Rounded top corners only in the portrait bottom sheet.
     */
    private void updateDragOffset() {
        if (landscape) {
            dragLayout.setTopRadius(0.0F);
        } else {
            dragLayout.setTopRadius(20.0F);
        }
    }

    /**
     * Web page in the overlay; replaced by each showDetail and released by dismissDetail.
     */
    private WebPageView detailPanel;

    /**
     * With no overlay page open, this only hides the container.
     */
    final void dismissDetail() {
        if (detailPanel != null) {
            detailPanel.release();
            detailPanel = null;
        }
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Built once and reused; its URL is loaded only at creation, and only when PageConfig returns
     * a non-empty one.
     */
    final void showWebPanel() {
        if (webPanel == null) {
            webPanel = new WebPageView(getContext(), this);
            if (!TextUtils.isEmpty(PageConfig.getWebPageUrl())) {
                webPanel.loadUrl(PageConfig.getWebPageUrl());
            }
        }
        contentManager.push(webPanel);
    }

    final void showRecommendPanel() {
        if (recommendPanel == null) {
            recommendPanel = new RecommendPageView(getContext(), this);
        }
        contentManager.push(recommendPanel);
    }

    /**
     * Created by the first show() and set to null by release(), after which the next show() builds
     * a new dialog and opens the home page again.
     */
    GiftDialog dialog;

    /**
     * Page stack inside the detail overlay.
     */
    private ViewStack containerManager;

    FloatContainer homePanel;
    private FloatTripleTabView infoPanel;
    private TabContainerView welfarePanel;
    RecommendPageView recommendPanel;
    private AccountPage accountPanel;
    /**
     * Released and cleared by the hide listeners and by release().
     */
    WebPageView pendingPanel;
    private SettingsPage settingPanel;
    WebPageView webPanel;

    private LinearLayout contentContainer;

    /**
     * Page stack of the page area; its top is read by the back key and by DragTouchLayout.
     */
    ViewStack contentManager;
    private DialogInterface.OnDismissListener dismissListener;

    private final DialogInterface.OnDismissListener dismissHandler = new DismissHandler(this);
    private List menuItems;
    int panelWidth;

    /**
     * Portrait sheet height; also the distance the portrait show and hide animations slide.
     */
    int panelHeight;

    /**
     * Screen height minus the status bar; the distance the overlay slides when hidden.
     */
    private int screenHeight;

    /**
     * True when NotchUtils reports a notch. It enables the dim strip and a top margin on the
     * overlay.
     */
    private boolean immersive;

    /**
     * Builds the view tree: rootLayout aligned to the bottom holds the dim strip, the navigation
     * bar beside or below it, and dragLayout filling the rest. The overlay container is added on
     * top of rootLayout. Finally the lifecycle tracker is registered with the application, which
     * needs the SDK's activity context to be an Activity.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected final void initView(Context context) {
        active = true;
        refreshSizes();
        rootLayout = new RelativeLayout(context);
        rootLayout.setId(rootLayout.hashCode());
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        panelHeight = ScreenUtils.getScreenHeight() / 2 + getPixelWith750(97);
        screenHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(context);
        int pwidth = -1;
        int pheight = panelHeight;
        if (landscape) {
            panelWidth = getPixelWith750(baseWidth);
            pwidth = panelWidth;
            pheight = -1;
        } else {
            panelWidth = -1;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pwidth, pheight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(rootLayout, params);
        dragLayout = new DragTouchLayout(this, context);
        dragLayout.setId(dragLayout.hashCode());
        // Clicks on the page area go to onClick, which ignores any view other than the panel
        // itself, so tapping the page background does not close the panel.
        dragLayout.setOnClickListener(this);
        dragLayout.setBackgroundColor(Color.WHITE);
        dimView = new View(context);
        dimView.setId(dimView.hashCode());
        dimView.setBackgroundColor(Color.BLACK);
        if (landscape) {
            params = new RelativeLayout.LayoutParams(sidebarWidth, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            params = new RelativeLayout.LayoutParams(0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        rootLayout.addView(dimView, params);
        updateDimView();
        navigationBar = new NavigationBar(context);
        navigationBar.setId(navigationBar.hashCode());
        if (landscape) {
            navigationBar.setVertical();
        } else {
            navigationBar.setHorizontal();
        }
        navigationBar.setBackgroundColor(0xFFF5F5F6);
        params = new RelativeLayout.LayoutParams(landscape ?
                getPixelWith750(97) : LayoutParams.MATCH_PARENT, landscape ?
                LayoutParams.MATCH_PARENT : getPixelWith750(97));
        if (landscape) {
            params.addRule(RelativeLayout.RIGHT_OF, dimView.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        rootLayout.addView(navigationBar, params);
        params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (landscape) {
            params.addRule(RelativeLayout.RIGHT_OF, navigationBar.getId());
        } else {
            params.addRule(RelativeLayout.ABOVE, navigationBar.getId());
        }
        rootLayout.addView(dragLayout, params);
        contentContainer = new LinearLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (immersive) {
            // With a notch, the overlay starts below it.
            params.topMargin = sidebarWidth;
        }
        addView(contentContainer, params);
        containerManager = new ViewStack(contentContainer);
        contentContainer.setVisibility(View.GONE);
        updateDragOffset();
        ((Activity) GameSDK.defaultSDK().getActivityContext()).getApplication().registerActivityLifecycleCallbacks(lifecycleTracker = new ActivityLifecycleTracker(this));
    }

    private ActivityCallbackAdapter lifecycleTracker;

    /**
     * Stored so that show() re-applies it to the dialog. The dialog must already exist, so this
     * must be called after the first show().
     */
    public final void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * Replaces any open detail page. An empty title loads the page with DetailCloseCallback;
     * otherwise it shows a titled page with DetailCloseUrlCallback. Both callbacks close the
     * overlay.
     */
    public final void showDetail(String url, String title) {
        dismissDetail();
        contentContainer.setVisibility(View.VISIBLE);
        detailPanel = new WebPageView(getContext(), this);
        if (TextUtils.isEmpty(title)) {
            detailPanel.loadPageWithCallback(url, new DetailCloseCallback(this));
        } else {
            detailPanel.showTitledPage(url, title, false, new DetailCloseUrlCallback(this));
        }
        containerManager.push(detailPanel);
    }

    boolean active = true;

    /**
     * Navigation tabs start disabled; actions from the bar are routed through FloatActionListener.
     */
    @Override
    protected final void initData() {
        setOnClickListener(this);
        navigationBar.setTabsEnabled(false);
        navigationBar.setActionListener(new FloatActionListener(this));
    }

    /**
     * Needs dragLayout from initView, since the page stack is built on it. The four tabs are added
     * in display order and the first one is selected.
     */
    @Override
    protected final void initWidgets(Context context) {
        contentManager = new ViewStack(dragLayout);
        menuItems = new ArrayList();
        menuItems.add(new MenuItem(4104,
                UiStrings.mineText, "ic_mine_normal", "ic_mine_selected", getPixelWith750(52), getPixelWith750(52)));
        menuItems.add(new MenuItem(4099,
                UiStrings.giftVoucherText, "ic_gift_normal", "ic_gift_selected", getPixelWith750(52), getPixelWith750(52)));
        menuItems.add(new MenuItem(4100,
                UiStrings.welfareText, "ic_welfare_normal", "ic_welfare_selected", getPixelWith750(52), getPixelWith750(52)));
        menuItems.add(new MenuItem(4097,
                UiStrings.settingsText, "ic_setting_nor", "ic_setting_sel", getPixelWith750(52), getPixelWith750(52)));
        navigationBar.setItems(menuItems);
        navigationBar.selectItem(0);
    }

    /**
     * Each show...Panel method builds its page once and reuses it. It moves the navigation
     * selection only when it differs, pushes the page onto contentManager, and may return the page
     * to the caller.
     */
    public final FloatContainer showHomePanel() {
        if (homePanel == null) {
            homePanel = new FloatContainer(getContext(), this);
        }
        if (navigationBar.getSelectedId() != 4104) {
            navigationBar.select(4104);
        }
        contentManager.push(homePanel);
        return homePanel;
    }

    public final void showGiftPanel() {
        if (infoPanel == null) {
            infoPanel = new FloatTripleTabView(getContext(), this);
        }
        if (navigationBar.getSelectedId() != 4099) {
            navigationBar.select(4099);
        }
        contentManager.push(infoPanel);
    }

    public final void showGiftTab() {
        showGiftPanel();
        // After switching to the Gift tab, selects that page's inner tab at index 1.
        infoPanel.selectTabDelayed(1);
    }

    public final void showWelfarePanel() {
        if (welfarePanel == null) {
            welfarePanel = new TabContainerView(getContext(), this);
        }
        if (navigationBar.getSelectedId() != 4100) {
            navigationBar.select(4100);
        }
        contentManager.push(welfarePanel);
    }

    public final AccountPage showAccountPanel() {
        if (accountPanel == null) {
            accountPanel = new AccountPage(getContext(), this);
        }
        if (navigationBar.getSelectedId() != 4102) {
            navigationBar.select(4102);
        }
        contentManager.push(accountPanel);
        return accountPanel;
    }

    public final SettingsPage showSettingPanel() {
        if (settingPanel == null) {
            settingPanel = new SettingsPage(getContext(), this);
        }
        if (navigationBar.getSelectedId() != 4097) {
            navigationBar.select(4097);
        }
        contentManager.push(settingPanel);
        return settingPanel;
    }

    public final void hide() {
        hidePanel();
    }

    /**
     * Resets the alpha left over from a drag, then shows the dialog at the bottom of the screen.
     * The first call opens the home page, and later calls re-apply the layout for the current
     * orientation. The panel then slides in from the left or from the bottom while fading in.
     */
    public final void show() {
        rootLayout.setAlpha(1.0F);
        boolean first = false;
        if (dialog == null) {
            dialog = new GiftDialog(getContext(), false, this);
            dialog.setTheme(0);
            first = true;
        }
        dialog.show(this, Gravity.BOTTOM);
        if (first)
            showHomePanel();
        else
            updateLayout();
        rootLayout.clearAnimation();
        AnimationSet set = new AnimationSet(true);
        if (landscape) {
            set.addAnimation(CommonUtils.slideInFromLeft(rootLayout.getLayoutParams().width));
        } else {
            set.addAnimation(CommonUtils.slideInFromBottom(panelHeight));
        }
        set.addAnimation(CommonUtils.fadeIn());
        rootLayout.startAnimation(set);
        // Without loaded user info, a loading dialog covers the fetch; otherwise the info is
        // refreshed in the background.
        if (!UserInfo.getInstance().success) {
            LoadingDialogManager.showDefaultLoading();
            ApiClient.fetchUserInfo(this.getContext(), new FloatRequestCallback(this));
        } else {
            checkAndRefresh();
        }
        // Re-applied because the dialog may have been created in this call.
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * Fetches user info with no loading dialog; FloatRefreshCallback handles the result.
     */
    public final void checkAndRefresh() {
        ApiClient.fetchUserInfo(getContext(), new FloatRefreshCallback(this));
    }

    /**
     * Action 4106: the profile is fetched again in the background.
     */
    public final void refreshAccount() {
        checkAndRefresh();
    }

    /**
     * Action 4107: the profile is fetched again under a loading dialog, as on the first show.
     */
    public final void showLoadingRefresh() {
        LoadingDialogManager.showDefaultLoading();
        ApiClient.fetchUserInfo(getContext(), new FloatRequestCallback(this));
    }

    /**
     * Opens the panel on the Gift tab's voucher page (the ball's coupon bubble).
     */
    public final void showCoupons() {
        show();
        showGiftTab();
    }

    public final boolean isPanelVisible() {
        return isShowing();
    }

    /**
     * The Mine tab's page, or null before the first show and after release().
     */
    public final FloatContainer getContentView() {
        return homePanel;
    }

    /**
     * Does nothing before the first show or while a hide is running. The overlay is removed at
     * once, and the panel then slides out; the listener dismisses the dialog when the animation
     * ends.
     */
    public final void hidePanel() {
        if (animating || dialog == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        dismissDetail();
        if (landscape) {
            set.addAnimation(CommonUtils.slideOutToLeft(rootLayout.getLayoutParams().width));
            set.addAnimation(CommonUtils.fadeOut());
            set.setAnimationListener(new HorizontalHideListener(this));
            rootLayout.startAnimation(set);
        } else {
            set.addAnimation(CommonUtils.slideOutToBottom(panelHeight));
            set.addAnimation(CommonUtils.fadeOut());
            set.setAnimationListener(new VerticalHideListener(this));
            rootLayout.startAnimation(set);
        }
    }

    /**
     * Acts only while the overlay is visible. The overlay slides down by screenHeight, and
     * SidePanelHideListener releases its page at the end.
     */
    public final void hideSidePanel() {
        if (contentContainer.getVisibility() == View.GONE || animating || dialog == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(CommonUtils.slideOutToBottom(screenHeight));
        set.addAnimation(CommonUtils.fadeOut());
        set.setAnimationListener(new SidePanelHideListener(this));
        contentContainer.startAnimation(set);
    }

    public final void dismissPanel() {
        hidePanel();
    }

    /**
     * Registered on every attach and unregistered on detach.
     */
    private BroadcastReceiver closeReceiver = new PanelCloseReceiver(this);

    /**
     * Drops the cached pages and dismisses the dialog. The Gift and Welfare pages are only
     * dereferenced, and the home page releases its own pages first.
     */
    public final void release() {
        if (homePanel != null)
            homePanel.releasePages();
        homePanel = null;
        infoPanel = null;
        welfarePanel = null;
        if (pendingPanel != null) {
            pendingPanel.release();
            pendingPanel = null;
        }
        dismissDetail();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        LightBroadcastManager.getInstance().registerReceiver(
                closeReceiver, new IntentFilter("c_f_c"));
        Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
        if (null != activity && null != activity.getApplication() && null != lifecycleTracker) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleTracker);
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleTracker);
        }
        super.onAttachedToWindow();
        immersive = NotchUtils.hasNotch();
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeated taps are ignored. A tap on the panel outside its content closes the
        // overlay if one is open, otherwise the whole panel.
        if (isFastClick()) {
            return;
        }
        if (v != this) {
            return;
        }
        if (contentContainer.getVisibility() == View.VISIBLE) {
            hideSidePanel();
        } else {
            hidePanel();
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        postDelayed(new ConfigChangeTask(this), 100L);
    }

    @Override
    protected final void onDetachedFromWindow() {
        if (closeReceiver != null) {
            LightBroadcastManager.getInstance().unregisterReceiver(closeReceiver);
        }
        Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
        if (null != activity && null != activity.getApplication() && null != lifecycleTracker) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleTracker);
        }
        super.onDetachedFromWindow();
        dismissDetail();
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (contentContainer != null &&
                    contentContainer.getVisibility() == View.VISIBLE) {
                if (detailPanel != null && detailPanel.getWebView() != null && detailPanel.getWebView().canGoBack()) {
                    detailPanel.getWebView().goBack();
                } else {
                    hideSidePanel();
                }
            } else {
                View view = contentManager.peek();
                if (view == null || !view.onKeyDown(keyCode, event)) {
                    hidePanel();
                }
            }
        } else {
            consumed = false;
        }
        return consumed;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Each time the panel regains focus after the first event, the host activity is told it
        // has focus; the context must be an Activity.
        if (!firstFocus && hasFocus) {
            ((Activity) getContext()).onWindowFocusChanged(true);
        }
        firstFocus = false;
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * False before the first show and after release().
     */
    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public FloatPanel(Context context) {
        super(context);
    }

}
