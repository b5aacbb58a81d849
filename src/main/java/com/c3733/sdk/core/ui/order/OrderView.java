package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.ViewPagerAdapter;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.pager.PageChangeListener;
import com.c3733.sdk.core.support.v4.pager.TabPager;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.OnCloseListener;
import com.c3733.sdk.core.ui.floatview.view.RefreshCallback;
import com.c3733.sdk.core.ui.floatview.view.WebPageView;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The message centre, opened by the Mine tab's message button: a title bar with back, two tabs
 * (notices, feedback) with an unread badge each, and a pager with the notices (the message
 * centre's web page) and the player's feedback list. A tab's title view has the id
 * title.hashCode() and its badge title.hashCode() + 1, which BadgeCallback and BadgeTextListener
 * look up. The unread counts are asked for once, when the centre is built.
 */
@SuppressLint("ResourceAsColor")
public final class OrderView extends ScaledLinearLayout implements PageChangeListener, OnCloseListener {

    String[] tabTitles;
    TextView[] tabViews;
    View indicatorView;
    TabPager pageSelector;
    private ImageView backButton;
    private WebPageView noticePage;
    private RebateListPanel feedbackPage;
    private FloatContainer container;
    private RefreshCallback refreshCallback;

    public OrderView(Context context, FloatContainer container, RefreshCallback refreshCallback) {
        super(context);
        this.container = container;
        this.refreshCallback = refreshCallback;
        ApiClient.getMessageUnreadCount(new BadgeCallback(this));
    }

    @Override
    protected final void initView(Context context) {
        setBackgroundColor(0xFFF5F5F5);
        setOrientation(VERTICAL);

        RelativeLayout titleBar = new RelativeLayout(context);
        TextView titleView = ViewFactory.createTextView(context, UiStrings.messageCenterText, Color.BLACK, Gravity.CENTER, true, designToPx(32));
        titleView.setBackgroundColor(Color.WHITE);
        titleBar.addView(titleView, -1, designToPx(92));
        backButton = ViewFactory.createImageView(context, "arrow_left_black");
        backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
        titleBar.addView(backButton, designToPx(77), designToPx(92));
        addView(titleBar);

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        addView(divider, new LayoutParams(-1, designToPx(1)));

        RelativeLayout tabBar = new RelativeLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(-1, designToPx(88)));
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabBar.addView(tabRow, new RelativeLayout.LayoutParams(-1, -1));
        // A label's index is its page's index in the pager.
        tabTitles = new String[]{UiStrings.noticeTitle, UiStrings.feedbackText};
        tabViews = new TextView[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab is a cell as wide as the others; TabHighlighter measures the first cell.
            RelativeLayout cell = new RelativeLayout(context);
            cell.setTag(i);
            cell.setOnClickListener(this);
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, -1);
            cellParams.weight = 1.0f;
            tabRow.addView(cell, cellParams);

            TextView label = new TextView(context);
            label.setId(tabTitles[i].hashCode());
            label.setTextColor(0xFF757575);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(26));
            label.setText(tabTitles[i]);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-2, -2);
            labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cell.addView(label, labelParams);
            tabViews[i] = label;

            View badge = new View(context);
            badge.setId(tabTitles[i].hashCode() + 1);
            badge.setBackgroundDrawable(MenuItem.roundedColorDrawable(0xFFFF3B30, designToPx(6)));
            badge.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(designToPx(12), designToPx(12));
            badgeParams.addRule(RelativeLayout.RIGHT_OF, label.getId());
            badgeParams.addRule(RelativeLayout.ALIGN_TOP, label.getId());
            badgeParams.leftMargin = designToPx(4);
            cell.addView(badge, badgeParams);
        }
        indicatorView = new View(context);
        indicatorView.setBackgroundColor(0xFF3CD279);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(designToPx(32), designToPx(8));
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tabBar.addView(indicatorView, indicatorParams);

        pageSelector = new TabPager(context);
        pageSelector.setBackgroundColor(0xFFE5E5E5);
        pageSelector.setOffscreenPageLimit(tabTitles.length);
        addView(pageSelector, new LayoutParams(-1, -1));
    }

    /**
     * Uses pageSelector, so initView must already have run.
     */
    @Override
    protected final void initWidgets(Context context) {
        noticePage = new WebPageView(context, null);
        noticePage.loadPageWithCallback(CouponBean.getMessageCenterUrl(), this);
        feedbackPage = new RebateListPanel(context);
        // The feedback list tells the feedback tab how many rows it holds.
        feedbackPage.setListener(new BadgeTextListener(this));
        pageSelector.setAdapter(new ViewPagerAdapter(noticePage, feedbackPage));
        indicatorView.postDelayed(new TabHighlighter(this), 100L);
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
        pageSelector.setOnPageChangeListener(this);
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        int width = ((View) tabViews[0].getParent()).getWidth();
        indicatorView.setTranslationX(width * position + width / 2 - designToPx(16) + width * offset);
    }

    @Override
    public final void onTabSelected(int index) {
        for (TextView label : tabViews) {
            label.setTextColor(0xFF757575);
            label.getPaint().setFakeBoldText(false);
        }
        tabViews[index].setTextColor(Color.BLACK);
        tabViews[index].getPaint().setFakeBoldText(true);
    }

    /**
     * The notices page asked to close: the centre closes.
     */
    @Override
    public final void onClose() {
        close();
    }

    /**
     * Back to the Mine tab, whose header then shows the player's profile fetched again.
     */
    private void close() {
        ApiClient.fetchUserInfo(getContext(), refreshCallback);
        container.refreshLayout();
    }

    @Override
    public final void onClick(View v) {
        if (v == backButton) {
            close();
        } else {
            // Every other view using this listener is a tab cell carrying its index.
            pageSelector.setCurrentItem((Integer) v.getTag());
        }
    }

    /**
     * Off the Mine tab's stack: the notices page is released, a tap builds a new centre.
     */
    @Override
    protected final void onDetachedFromWindow() {
        noticePage.release();
        super.onDetachedFromWindow();
    }

    /**
     * Tab widths change with the configuration, so the indicator is placed again after the new
     * layout.
     */
    @Override
    protected final void onConfigurationChanged(Configuration config) {
        indicatorView.postDelayed(new TabHighlighter(this), 100L);
        super.onConfigurationChanged(config);
    }
}
