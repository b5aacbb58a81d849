/*
 * Shows three order lists in a swipeable pager, below a title bar and a tab bar of three labels
 * with a sliding indicator. It can be opened from a floating navigator or from a settings page.
 * Only the one passed to the constructor is set, and the back button and the tab callbacks route
 * through it. Pager scroll and selection events move the indicator and restyle the labels.
 * initView must run before initWidgets and initData, because both use pagerView, indicator or
 * backButton, which initView creates.
 */
package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.ViewPagerAdapter;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.pager.PageChangeListener;
import com.c3733.sdk.core.support.v4.pager.TabPager;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class OrderTabView extends ScaledLinearLayout implements PageChangeListener {

    /**
     * Used inside the floating navigator; host stays null.
     */
    public OrderTabView(Context context, FloatTripleTabView navigator) {
        super(context);
        this.navigator = navigator;
    }

    /**
     * Used from a settings page; navigator stays null.
     */
    public OrderTabView(Context context, SettingsPage host) {
        super(context);
        this.host = host;
    }

    private TextView titleView;
    private ImageView backButton;
    private String[] tabNames;
    /**
     * tabLabels, indicator and pagerView are package-visible so that OrderTabIndicatorUpdater can
     * read them.
     */
    TextView[] tabLabels;
    View indicator;
    private RelativeLayout tabBar;
    TabPager pagerView;
    private ViewPagerAdapter pagerAdapter;

    /**
     * The pages are in tab order, so a label's tag index also selects its page.
     */
    private OrderListView[] pages;
    private OrderListView firstPage;
    private OrderListView secondPage;
    private OrderListView thirdPage;
    /**
     * The tab callbacks read navigator and host; navigator is checked first.
     */
    FloatTripleTabView navigator;
    SettingsPage host;

    private void scheduleIndicatorUpdate() {
        // The 100 ms delay gives the labels time to be measured. With a width of 0, the indicator
        // would land at minus designToPx(16), left of the first tab.
        this.indicator.postDelayed(new OrderTabIndicatorUpdater(this), 100L);
    }

    @Override
    protected final void initData() {
        this.backButton.setOnClickListener(this);
        this.pagerView.setOnPageChangeListener(this);
    }

    @Override
    public final void onPageScrolled(int position, float offset) {
        int width = this.tabLabels[0].getWidth();
        // Adding width * offset slides the bar with the swipe. For example, with width 200,
        // position 0 and offset 0.5, x is 100 + 100 minus designToPx(16), halfway between the
        // first two tabs.
        this.indicator.setTranslationX(width * position + width / 2 - designToPx(16) + width * offset);
    }

    @TargetApi(21)
    @Override
    protected final void initView(Context context) {
        this.setBackgroundColor(0xFFF5F5F5);
        this.setOrientation(VERTICAL);

        RelativeLayout titleBar = new RelativeLayout(this.getContext());
        this.titleView = ViewFactory.createTextView(context, UiStrings.applyRecordText, Color.BLACK, Gravity.CENTER, true, this.designToPx(32));
        this.titleView.setBackgroundColor(Color.WHITE);
        // The title spans the full width so its centred text is not shifted by the back button.
        // The back button is added after it and so sits over the title's left end.
        titleBar.addView(this.titleView, -1, this.designToPx(92));
        this.backButton = ViewFactory.createImageView(context, "arrow_left_black");
        this.backButton.setPadding(this.designToPx(28), this.designToPx(27), this.designToPx(28), this.designToPx(27));
        titleBar.addView(this.backButton, this.designToPx(77), this.designToPx(92));
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(titleBar);

        View divider = new View(context);
        divider.setId(divider.hashCode());
        divider.setBackgroundColor(0xFFE5E5E5);
        this.addView(divider, new LayoutParams(-1, this.designToPx(1)));

        this.tabBar = new RelativeLayout(context);
        this.tabBar.setBackgroundColor(Color.WHITE);
        LayoutParams tabLayoutParams = new LayoutParams(-1, this.designToPx(88));
        this.addView(this.tabBar, tabLayoutParams);
        // There are three labels, matching the three pages built in initWidgets, in the same
        // order.
        this.tabNames = new String[]{"待处理", "已发放", "驳回"};
        int i = 0;
        LinearLayout tabRow = new LinearLayout(context);
        // Orientation 0 is horizontal, so the labels sit side by side.
        tabRow.setOrientation(0);
        LayoutParams tabRowLayoutParams = new LayoutParams(-1, -1);
        tabBar.addView(tabRow, tabRowLayoutParams);
        tabLabels = new TextView[tabNames.length];
        while (i < this.tabNames.length) {
            TextView label = new TextView(context);
            // The tag holds the label's index; onClick reads it to choose the page.
            label.setTag(i);
            label.setTextColor(0xFF757575);
            // Gravity 17 is CENTER.
            label.setGravity(17);
            // Unit 0 is pixels, so the value from designToPx is used as-is.
            label.setTextSize(0, this.designToPx(26));
            label.setText(this.tabNames[i]);
            label.setOnClickListener(this);
            // A width of 0 with weight 1 gives every label an equal share of the row, and the
            // indicator maths relies on this when it uses tabLabels[0]'s width for every tab.
            LayoutParams labelLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            labelLayoutParams.weight = 1.0F;
            this.tabLabels[i] = label;
            tabRow.addView(label, labelLayoutParams);
            ++i;
        }
        this.indicator = new View(context);
        this.indicator.setBackgroundColor(0xFF3CD279);
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(this.designToPx(32), this.designToPx(8));
        // The bar is pinned to the bottom of the tab bar; it moves sideways only through
        // setTranslationX.
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.tabBar.addView(this.indicator, indicatorLayoutParams);

        this.pagerView = new TabPager(context);
        this.pagerView.setBackgroundColor(0xFFE5E5E5);
        this.pagerView.setOffscreenPageLimit(4);
        LayoutParams pagerLayoutParams = new LayoutParams(-1, -1);
        this.addView(this.pagerView, pagerLayoutParams);
    }

    /**
     * Resets every label to grey and plain, then makes the selected one black and bold.
     */
    @Override
    public final void onTabSelected(int index) {
        TextView[] labels = this.tabLabels;
        int count = labels.length;

        for (int j = 0; j < count; ++j) {
            TextView label = labels[j];
            label.setTextColor(0xFF757575);
            label.getPaint().setFakeBoldText(false);
        }

        // index is assumed to be 0 to 2, one of the label positions.
        this.tabLabels[index].setTextColor(Color.BLACK);
        this.tabLabels[index].getPaint().setFakeBoldText(true);
    }

    @Override
    protected final void initWidgets(Context context) {
        // Each OrderListView requests its first page when it is built, so creating this view
        // starts loads for list types 1, 2 and 3 together.
        this.pages = new OrderListView[3];
        this.firstPage = new OrderListView(context, 1, new OrderTabCallbackFirst(this));
        this.secondPage = new OrderListView(context, 2, new OrderTabCallbackSecond(this));
        this.thirdPage = new OrderListView(context, 3, new OrderTabCallbackThird(this));
        this.pages[0] = this.firstPage;
        this.pages[1] = this.secondPage;
        this.pages[2] = this.thirdPage;

        this.pagerAdapter = new ViewPagerAdapter(this.pages);
        this.pagerView.setAdapter(this.pagerAdapter);
        // Places the indicator for the first time, once the labels have been laid out.
        this.scheduleIndicatorUpdate();
    }

    @Override
    public final void onClick(View v) {
        if (v == this.backButton) {
            if (this.navigator != null) {
                this.navigator.popPage();
            } else if (this.host != null) {
                host.showMainPage();
            }
        } else {
            // Any clicked view other than the back button is a tab label, and its tag index
            // switches the pager to that page.
            int index = (Integer) v.getTag();
            this.pagerView.setCurrentItem(index);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration config) {
        // Label widths change with the configuration, so the indicator is placed again after the
        // new layout.
        this.scheduleIndicatorUpdate();
        super.onConfigurationChanged(config);
    }
}
