/*
 * Hosts the floating account panel as a stack of pages. initView builds the home column (a title
 * bar with the message button, the FloatPanel header and two grids), and initWidgets makes that
 * column the root of a ViewStack inside contentFrame, so initView must run first. The public show
 * methods push pages onto that stack, and back handling in handleBack and onKeyDown pops them
 * through refreshLayout. A link goes to an external opener, to an in-panel WebPageView in
 * landscape, or to FloatManager.showDetail in portrait. The awaitingReturn flag ties showPage to
 * refreshLayout so FloatManager is asked to refresh once the user is back on the home column.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatManager;
import com.c3733.sdk.core.ui.adapter2.FloatItemAdapter;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView2;
import com.c3733.sdk.core.ui.gift.GiftDetailView;
import com.c3733.sdk.core.ui.item.PagedListView;
import com.c3733.sdk.core.ui.item.SpeedControlPanel;
import com.c3733.sdk.core.ui.order.OrderTabView;
import com.c3733.sdk.core.ui.order.OrderView;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.adapter.ItemListAdapter2;
import com.c3733.sdk.core.widget.NoScrollGridView;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class FloatContainer extends ScaledRelativeLayout implements KeyHandler, FloatCloseable {

    /**
     * Page stack drawn into contentFrame. It stays null until initWidgets runs, which is why the
     * popup show methods check it.
     */
    ViewStack navigator;
    private LinearLayout mainColumn;

    // 标题栏的消息
    private TextView messageButton;


    NoScrollGridView topGrid;
    ItemListAdapter2 commerceView;
    NoScrollGridView bottomGrid;

    FloatItemAdapter sceneView;

    private RankingFloatView listView;
    private SpeedControlPanel homeView;
    private RecordListView popupView;
    private PagedListView detailView;
    // 网页页面
    private WebPageView pageView;

    private FloatPanel panel;

    /**
     * Frame the ViewStack draws its pages in. It is created in initView and handed to the stack in
     * initWidgets.
     */
    private FrameLayout contentFrame;
    /**
     * Set when a titled web page is opened. refreshLayout clears it only when a pop lands back on
     * mainColumn, so it stays pending while nested pages remain.
     */
    private boolean awaitingReturn;

    int scrollOffset;
    final List menuItems = new ArrayList<>();
    final List toolItems = new ArrayList<>();
    final FloatManager floatConfig;

    public FloatContainer(Context context, FloatManager floatConfig) {
        super(context);

        this.floatConfig = floatConfig;
    }

    /**
     * Pushes any page with the slide animations. The enter animation takes the current width, so
     * the container needs to be laid out for the slide to have a distance.
     */
    public void showView(View v) {
        navigator.push(v, CommonUtils.pushExitAnimation(),
                CommonUtils.pushEnterAnimation(getWidth()));
    }

    /**
     * bindGift comes before loadDetail so the detail view knows which card to load, and both
     * happen before the view is pushed.
     */
    public void showWidget(CardInfo cardInfo) {
        GiftDetailView giftDetailView = new GiftDetailView(getContext(), this);
        giftDetailView.bindGift(cardInfo);
        giftDetailView.loadDetail();
        navigator.push(giftDetailView, CommonUtils.pushExitAnimation(),
                CommonUtils.pushEnterAnimation(getWidth()));
    }

    /**
     * Only one WebPageView is kept. The previous one is released and replaced before the new one
     * is built.
     */
    public void showPage(String url, String title) {
        if (pageView != null) {
            pageView.release();
            pageView = null;
        }
        pageView = new WebPageView(getContext(), floatConfig);
        // An empty or null title opens a plain page. A title opens the titled variant and sets
        // awaitingReturn, so returning to the home column triggers floatConfig.checkAndRefresh.
        if (TextUtils.isEmpty(title)) {
            pageView.loadPageWithCallback(url, new BackCheckListener(this));
        } else {
            awaitingReturn = true;
            pageView.showTitledPage(url, title, false,
                    new BackCheckListenerAlt(this));
        }
        showView(pageView);
    }

    /**
     * Routing order: a login-required link goes to SdkLauncher.openUrl with requestCode when the
     * push service is available. Otherwise landscape shows it in the panel and portrait hands it
     * to dispatchAction, both with an empty title.
     */
    public void handleAction(String url, boolean isLogin, int requestCode) {
        if (isLogin) {
            LocalPrefs.getInstance();
            if (LocalPrefs.isPushServiceAvailable()) {
                SdkLauncher.openUrl(getContext(), url, requestCode);
                return;
            }
        }
        if (landscape) {
            showPage(url, "");
        } else {
            dispatchAction(url, "");
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * The ranking page is created once and reused on later pushes.
     */
    protected void showListPage() {
        if (listView == null) {
            listView = new RankingFloatView(getContext(), this);
        }
        navigator.push(listView, CommonUtils.pushExitAnimation(), CommonUtils.pushEnterAnimation(getWidth()));
    }

    public void showSheet() {
        // The record list is reused until releasePages drops it. handleBack and onKeyDown refresh
        // the header when this page is popped.
        if (popupView == null) popupView = new RecordListView(getContext(), this);
        navigator.push(popupView, CommonUtils.pushExitAnimation(), CommonUtils.pushEnterAnimation(getWidth()));
    }

    /**
     * Bottom sheet: the page beneath gets no exit animation, and the sheet enters from the bottom
     * using the current height. Nothing happens before navigator exists.
     */
    public void showPopupList() {
        if (navigator != null) {
            if (homeView == null) {
                homeView = new SpeedControlPanel(getContext(), navigator);
            }
            navigator.push(homeView, null, CommonUtils.bottomEnterAnimation(getHeight()));
        }
    }

    public void showPopupDetail() {
        if (navigator != null) {
            if (detailView == null) {
                detailView = new PagedListView(getContext(), navigator);
            }
            navigator.push(detailView, null, CommonUtils.bottomEnterAnimation(getHeight()));
        }
    }

    /**
     * Rereads the user profile into the header and re-checks whether the message button shows.
     * Both panel and messageButton come from initView.
     */
    public void refreshPanel() {
        panel.refreshData();
        updateMessageVisibility();
    }

    /**
     * The same as refreshPanel: the header and the message entry show the current profile.
     */
    public void refresh() {
        refreshPanel();
    }

    /**
     * Pops the top page, then checks whether the new top is the home column to settle a pending
     * awaitingReturn. With pages A over B over the root, popping A leaves the flag set, and
     * popping B calls checkAndRefresh and clears it.
     */
    public void refreshLayout() {
        navigator.pop(CommonUtils.popExitAnimation(getWidth()),
                CommonUtils.popEnterAnimation());

        if (awaitingReturn) {
            if (mainColumn == navigator.current()) {
                floatConfig.checkAndRefresh();
                awaitingReturn = false;
            }
        }
    }

    /**
     * popupView is set to null even when it was null already, so the next showSheet builds a fresh
     * list.
     */
    public void releasePages() {
        if (popupView != null) popupView.release();
        popupView = null;
        if (pageView != null) {
            pageView.release();
            pageView = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Refreshing on attach means the header shows the current profile each time the panel is
        // attached again.
        refreshPanel();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching empties the stack and releases the web page, so a later attach starts from a
        // cleared stack.
        if (navigator != null) navigator.clear();
        if (pageView != null) {
            pageView.release();
            pageView = null;
        }
        System.gc();

        super.onDetachedFromWindow();
    }

    @Override
    protected void initData() {
        // messageButton is created in initView, which has to have run before this.
        messageButton.setOnClickListener(this);
    }

    /**
     * Runs after the logout confirmation. The panel is dismissed, auto-login is turned off, and
     * LogoutRunnable is posted to the main thread to run 500 ms later.
     */
    public void onLoginSuccess() {
        if (floatConfig != null) {
            floatConfig.dismissPanel();
        }

        SDKConfig.setAutoLogin(false);

        new Handler(Looper.getMainLooper())
                .postDelayed(new LogoutRunnable(this), 500);
    }

    @Override
    protected void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        // contentFrame fills the container. mainColumn is not added here; it is given to the
        // ViewStack as its root in initWidgets.
        contentFrame = new FrameLayout(context);
        addView(contentFrame, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mainColumn = new LinearLayout(context);
        mainColumn.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        // Title bar: a centred title 92 design units tall, with the message button pinned right
        // and centred vertically.
        TextView title = ViewFactory.createTextView(context, UiStrings.personalCenterText, Color.BLACK, Gravity.CENTER, true, getPixelWith750(32));
        relativeLayout.addView(title, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelWith750(92)));

        // 消息按钮
        messageButton = ViewFactory.createTextView(getContext(), UiStrings.messageCenterText,
                Color.BLACK, getPixelWith750(26));
        messageButton.setCompoundDrawablePadding(getPixelWith750(5));


        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // have empty bounds and not be drawn.
        Drawable drawable = ResourceLoader.getCachedDrawable("ic_little_message_center");
        drawable.setBounds(0, 0,
                getPixelWith750(28), getPixelWith750(28));
        messageButton.setCompoundDrawables(drawable, null, null, null);

        RelativeLayout.LayoutParams messageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        messageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        messageLayoutParams.rightMargin = getPixelWith750(30);
        messageButton.setPadding(getPixelWith750(12), getPixelWith750(12),
                getPixelWith750(12), getPixelWith750(12));
        relativeLayout.addView(messageButton, messageLayoutParams);

        mainColumn.addView(relativeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        View dividerView = new View(context);
        // hashCode gives the divider a view id without needing a resource id.
        dividerView.setId(dividerView.hashCode());
        dividerView.setBackgroundColor(0xffe5e5e5);
        mainColumn.addView(dividerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getPixelWith750(1)));

        // Below the divider, the scroll view takes the rest of the column. It holds the header,
        // the four-column grid, a separator, the hot-activity heading and the two-column grid.
        ScrollView scrollView = new ScrollView(context);
        mainColumn.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setVerticalScrollBarEnabled(false);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);

        panel = new FloatPanel(context, this, floatConfig);
        container.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Four columns with 20-unit spacing, no scroll bar and no overscroll effect. No adapter is
        // set in this method.
        topGrid = new NoScrollGridView(context);

        topGrid.setNumColumns(4);
        topGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        topGrid.setVerticalScrollBarEnabled(false);
        topGrid.setVerticalSpacing(getPixelWith750(20));
        topGrid.setHorizontalSpacing(getPixelWith750(20));
        topGrid.setCacheColorHint(0);
        topGrid.setPadding(getPixelWith750(35), getPixelWith750(5), getPixelWith750(35), 0);
        container.addView(topGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View dividerLine = new View(context);
        dividerLine.setBackgroundColor(0xfff5f5f6);
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelWith750(16));
        divParams.topMargin = getPixelWith750(20);
        container.addView(dividerLine, divParams);

        TextView title2 = ViewFactory.createTextView(context, UiStrings.hotActivityText, 0xff333333, Gravity.CENTER, true, getPixelWith750(28));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getPixelWith750(32);
        layoutParams.leftMargin = getPixelWith750(36);
        container.addView(title2, layoutParams);

        bottomGrid = new NoScrollGridView(context);
        bottomGrid.setNumColumns(2);
        bottomGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bottomGrid.setVerticalScrollBarEnabled(false);
        bottomGrid.setVerticalSpacing(getPixelWith750(30));
        bottomGrid.setHorizontalSpacing(getPixelWith750(30));
        bottomGrid.setCacheColorHint(0);
        bottomGrid.setPadding(getPixelWith750(30), getPixelWith750(20), getPixelWith750(30), getPixelWith750(20));
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.topMargin = getPixelWith750(10);
        bottomLayoutParams.bottomMargin = getPixelWith750(60);
        container.addView(bottomGrid, bottomLayoutParams);


        // The scroll view takes focus itself and is scrolled to the top, so the page opens at the
        // header.
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void initWidgets(Context context) {
        // Needs contentFrame and mainColumn from initView. The home column becomes the stack root
        // that refreshLayout compares against.
        navigator = new ViewStack(contentFrame);
        navigator.setRoot(mainColumn);

        // Once the stack exists, this runs the message-button check and starts the menu and tool
        // list requests.
        updateMessageVisibility();
        registerCallbacks();
    }

    /**
     * Landscape keeps the page inside this container. Portrait passes url and title to
     * FloatManager.showDetail and does nothing when floatConfig is null.
     */
    public void dispatchAction(String url, String title) {
        if (landscape) {
            showPage(url, title);
        } else {
            if (floatConfig != null) {
                floatConfig.showDetail(url, title);
            }
        }
    }

    /**
     * Returns false when nothing can be popped, so the caller can handle back itself. Popping the
     * record list refreshes the header first.
     */
    @Override
    public boolean handleBack() {
        boolean processed = false;
        View current = navigator.current();
        if (navigator.canPop()) {
            if (current == popupView) refreshPanel();
            refreshLayout();
            processed = true;
        }
        return processed;
    }

    @Override
    public boolean isAtRoot() {
        // True only when the top page is an instance of one of these six types. The home column is
        // a plain LinearLayout, so at the root this gives false.
        View current = navigator.current();
        if (current instanceof FloatTitleBar ||
                current instanceof CouponTabView2 ||
                current instanceof WebPageView ||
                current instanceof OrderTabView ||
                current instanceof OrderView ||
                current instanceof SpeedControlPanel)
            return true;
        else
            return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here; other keys and the up event return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            View current = navigator.current();
            // let the visible page consume the back key first
            if (popupView != null && current == popupView && popupView.onKeyDown(keyCode, event)
                    || current != null && current instanceof WebPageView && current.onKeyDown(keyCode, event)
                    || current instanceof SpeedControlPanel && current.onKeyDown(keyCode, event)) {
                return true;
            }
            // If the visible page did not consume the key, back behaves like handleBack.
            if (navigator.canPop()) {
                if (current == popupView) refreshPanel();
                refreshLayout();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new OrderView whose RefreshCallback holds this container.
        if (v == messageButton) {
            OrderView msgView = new OrderView(getContext(), this,
                    new RefreshCallback(this));
            navigator.push(msgView, CommonUtils.pushExitAnimation(),
                    CommonUtils.pushEnterAnimation(getWidth()));
        }
    }

    public void updateMessageVisibility() {
        // The message entry is hidden while the message center URL is empty or null.
        if (TextUtils.isEmpty(CouponBean.getMessageCenterUrl())) {
            messageButton.setVisibility(GONE);
        } else {
            messageButton.setVisibility(VISIBLE);
        }
    }

    public void registerCallbacks() {
        // Both requests get handlers that hold this container, and the results arrive through
        // those handlers rather than here.
        ApiClient.fetchMenuList(new MenuListHandler(this));
        ApiClient.fetchToolList(new ToolListHandler(this));
    }

}
