/*
 * Builds the coupon tab screen in code: a hidden tab strip with two titled tabs, a tappable header
 * showing the current sub-account nickname and a my-voucher link, and a pager holding two
 * CouponListView pages. The whole tree sits in rootLayout, the base of a ViewStack over a
 * FrameLayout container, so views pushed above it can be popped by handleBack or the back key. Tab
 * clicks and page changes both end in selectTab, which keeps the selected tab in step with the
 * pager. A header click asks the FloatTripleTabView to show its detail page.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.adapter.ViewPagerAdapter;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.ScrollLockView;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;

/**
 * 优惠券布局
 */
@SuppressLint("ResourceAsColor")
public final class CouponTabView extends ScaledRelativeLayout implements
        KeyHandler, OnPageChangeListener, FloatCloseable {

    private final FloatPanel floatHost;

    /**
     * Passed to every list page and called when the header is tapped. onClick calls it without a
     * null check, so it must not be null.
     */
    private final FloatTripleTabView closeListener;

    /**
     * One tab is built per title. selectTab indexes tabs by page index, so there must be at least
     * as many tabs as pages.
     */
    private String[] tabTitles;
    private LinearLayout rootLayout;
    private RelativeLayout headerLayout;
    private FrameLayout container;

    private RadioGroup tabGroup;

    private ScrollLockView pager;
    /**
     * Two list pages, each created with its own index, 0 or 1.
     */
    private CouponListView[] pages;
    private ViewPagerAdapter pagerAdapter;

    /**
     * The bottom entry is rootLayout; views pushed above it are popped by back handling, and
     * isAtRoot checks the top entry.
     */
    private ViewStack popupStack;

    public CouponTabView(Context context, FloatPanel floatHost,
                         FloatTripleTabView closeListener) {
        super(context);
        this.floatHost = floatHost;
        this.closeListener = closeListener;
        // Full-size container that the view stack draws into; rootLayout is not added to this view
        // directly.
        container = new FrameLayout(context);
        addView(container, new RelativeLayout.LayoutParams(-1, -1));
        rootLayout = new LinearLayout(context);
        setBackgroundColor(0xFFF2F2F2);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        //options bar
        tabTitles = new String[]{UiStrings.voucherText, UiStrings.svipVoucherText};
        LinearLayout tabContainer = new LinearLayout(context);
        tabContainer.setBackgroundColor(0xFFFFFFFF);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(tabContainer, new LinearLayout.LayoutParams(-1, -2));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        tabGroup = new RadioGroup(context);
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabGroup.setPadding(getPixelWith750(30), getPixelWith750(30), getPixelWith750(30), getPixelWith750(30));
        for (int i = 0; i < tabTitles.length; i++) {
            String label = tabTitles[i];
            RadioGroup parent1 = tabGroup;
            // The colour given here is replaced by the state list below: white when selected, dark
            // grey otherwise.
            TextView tab = ViewFactory.createSimpleTextView(getContext(), label, 0xFF3CD279,
                    getPixelWith750(26));
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},// selected
                    new int[]{}
            };
            int[] colors = new int[]{
                    0xFFFFFFFF,
                    0xFF28292C
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            tab.setTextColor(colorStateList);
            // Selected tabs get a green rounded outline; unselected ones get a light grey rounded
            // fill.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, MenuItem.roundedStrokeDrawable(0xFF32B869, getPixelWith750(28), ScreenUtils.dpToPx(1), 0xFF32B869));
            drawable.addState(new int[]{}, MenuItem.roundedDrawable(0xFFF2F3F4, getPixelWith750(28)));
            tab.setBackgroundDrawable(drawable);
            tab.setPadding(getPixelWith750(20), getPixelWith750(10), getPixelWith750(20), getPixelWith750(10));
            // All tabs start unselected; the first one is selected after the loop.
            tab.setSelected(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(0, 0, getPixelWith750(20), 0);
            tab.setOnClickListener(this);
            // The tag holds the tab's index, which onClick reads back as the pager position.
            tab.setTag(Integer.valueOf(i));
            parent1.addView(tab, layoutParams);
        }
        scrollView.addView(tabGroup);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = getPixelWith750(5);
        layoutParams.bottomMargin = getPixelWith750(5);
        tabContainer.addView(scrollView, layoutParams);
        tabGroup.getChildAt(0).setSelected(true);
        // The tab strip is fully built and wired but hidden.
        tabContainer.setVisibility(GONE);

        headerLayout = new RelativeLayout(context);
        headerLayout.setBackgroundColor(0xFFFFFFFF);
        // The header is its own click target; onClick checks for it before treating the sender as
        // a tab.
        headerLayout.setOnClickListener(this);
        rootLayout.addView(headerLayout, new LinearLayout.LayoutParams(-1,
                dpToPx(40)));

        TextView nickView = ViewFactory.createTextView(context, "", 0xFF121212,
                Gravity.CENTER, true, dpToPx(14));
        nickView.setId(nickView.hashCode());
        RelativeLayout.LayoutParams nickParams = new RelativeLayout.LayoutParams(-2, -2);
        nickParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nickParams.leftMargin = dpToPx(18);
        headerLayout.addView(nickView, nickParams);

        TextView textView = ViewFactory.createTextView(context, UiStrings.myVoucherText,
                0xFF121212, Gravity.CENTER, true, dpToPx(14));
        textView.setCompoundDrawablePadding(getPixelWith750(10));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.rightMargin = dpToPx(21);
        // Compound drawables need their bounds set before setCompoundDrawables, or they draw at
        // zero size.
        Drawable right = ResourceLoader.getCachedDrawable("arrow_right_12");
        right.setBounds(0, 0, getPixelWith750(25), getPixelWith750(25));
        Drawable left = ResourceLoader.getCachedDrawable("ic_coupon_left");
        left.setBounds(0, 0, getPixelWith750(35), getPixelWith750(35));
        textView.setCompoundDrawables(left, null, right, null);
        headerLayout.addView(textView, layoutParams1);

        pager = new ScrollLockView(context);
        pager.lockTouch(false);
        // With only two pages, a limit of 2 keeps both list pages alive, so switching does not
        // rebuild either one.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(this);
        // Zero height with weight 1 lets the pager take all the height left below the header.
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(-1, 0);
        pagerParams.weight = 1;
        rootLayout.addView(pager, pagerParams);

        pages = new CouponListView[2];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new CouponListView(context, closeListener, i);
        }
        pagerAdapter = new ViewPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);

        popupStack = new ViewStack(container);
        popupStack.push(rootLayout);

        // The nickname is shown only when both the user info and its sub-account exist; otherwise
        // nickView stays empty.
        Account userInfo = CoreApi.getUserInfo();
        if (userInfo != null) {
            final UserAccount subAccount = userInfo.userAccount;
            if (subAccount != null) {
                nickView.setText("当前小号：" + subAccount.nickname);
            }
        }
    }

    /**
     * Selects tab pos and clears every other tab. For example, pos 1 turns tab 0 off and tab 1 on.
     * The loop runs over pages.length, so tabGroup needs at least that many children.
     */
    private void selectTab(int pos) {
        if (pages == null || pages.length <= 0) return;
        RadioGroup radioGroup;
        int i = 0;
        while (i < pages.length) {
            radioGroup = tabGroup;
            radioGroup.getChildAt(i).setSelected(i == pos);
            i++;
        }
    }

    /**
     * Resizes the view stack to the fitted width of this view and the fitted height, after a pop
     * changes the top view.
     */
    private void refreshLayout() {
        popupStack.resize(CommonUtils.fitWidth(getWidth()), CommonUtils.fitHeight());
    }

    @Override
    protected void initWidgets(Context context) {

    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {

    }

    /**
     * Keeps the tab highlight in step when the page changes by swiping.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    /**
     * Returns true after popping a view and resizing. False means nothing was popped, and the
     * caller must handle back itself.
     */
    @Override
    public boolean handleBack() {
        if (popupStack.pop()) {
            refreshLayout();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts as root when the top view is rootLayout, a CouponTabView2 or a WebPageView; any other
     * view on top means not at root.
     */
    @Override
    public boolean isAtRoot() {
        View topView = popupStack.peek();
        if (topView != rootLayout && !(topView instanceof CouponTabView2) && !(topView instanceof WebPageView)) {
            return false;
        }
        return true;
    }

    @Override
    public void onShow() {
        // do nothing
    }

    @Override
    public void onHide() {
        // do nothing
    }


    /**
     * Any sender other than the header must be a tab carrying an Integer tag. For example, tapping
     * the second tab moves the pager to 1 and selects that tab directly.
     */
    @Override
    public void onClick(View v) {
        if (v == headerLayout) {
            closeListener.showDetailPage();
        } else {
            int pos = ((Integer) v.getTag()).intValue();
            pager.setCurrentItem(pos);
            selectTab(pos);
        }
    }

    /**
     * Empties the view stack before the normal detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (popupStack != null) popupStack.clear();
        System.gc();
        super.onDetachedFromWindow();
    }

    /**
     * keyCode 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. A WebPageView on top gets the key
     * first; only when it does not consume the key does the stack pop.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getAction() == 0) {
            View detailView = this.popupStack.peek();
            if (detailView != null && (detailView instanceof WebPageView) && detailView.onKeyDown(keyCode, event)) {
                return true;
            }
            if (popupStack.pop()) {
                refreshLayout();
                return true;
            }
        }
        return false;
    }
}
