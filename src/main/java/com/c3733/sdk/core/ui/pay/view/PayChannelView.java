/*
 * Two-tab recharge record screen: a white tab strip of equal-width text tabs, a separator, a
 * sliding green indicator and a ViewPager with one RecordListView per tab. Tapping a tab selects
 * its page through the tab's index tag. Scrolling moves the indicator, and selecting a page
 * restyles the tabs. initData uses the pager and indicator, so initViews must already have run;
 * the first indicator position and orientation changes go through a delayed
 * ChannelIndicatorRunnable.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.ViewPagerAdapter;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;
import com.c3733.sdk.core.ui.pay.PayHost;

@SuppressLint("ResourceAsColor")
public final class PayChannelView extends TitleBarView implements OnPageChangeListener {

    /**
     * ChannelIndicatorRunnable reads these three fields directly.
     */
    TextView[] tabs;
    View indicator;
    ViewPager pager;

    private RecordListView[] pages;
    private String[] tabTitles;
    private RelativeLayout tabContainer;
    private ViewPagerAdapter adapter;

    public PayChannelView(Context context) {
        super(context);
    }

    public PayChannelView(PayHost host) {
        super(host);
    }

    @Override
    protected final void initData(Context context) {
        setTitle(UiStrings.rechargeRecordText);
        hideMenuButton();
        // Page order must match tabTitles: index 0 is the completed tab and index 1 the incomplete
        // one.
        pages = new RecordListView[2];
        pages[0] = new RecordListView(context, 2);
        pages[1] = new RecordListView(context, 1);
        adapter = new ViewPagerAdapter(pages);
        pager.setAdapter(adapter);
        updateIndicator();
    }

    @Override
    protected final void initViews(Context context) {
        tabContainer = new RelativeLayout(context);
        tabContainer.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(97));
        addView(tabContainer, params);

        tabTitles = new String[]{UiStrings.paymentCompletedText, UiStrings.paymentIncompleteText};

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.addView(tabBar, params);
        LinearLayout.LayoutParams tabParams;

        tabs = new TextView[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            TextView tab = new TextView(context);
            // The tag holds the tab's index, which onClick reads back to choose the pager page.
            tab.setTag(i);
            tab.setTextColor(0xff757575);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPixelWith750(26));
            tab.setText(tabTitles[i]);
            tab.setOnClickListener(this);
            // Zero width with weight 1 splits the strip evenly between the tabs.
            tabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            tabParams.weight = 1.0f;
            tabs[i] = tab;
            tabBar.addView(tab, tabParams);
        }

        View separator = new View(context);
        separator.setBackgroundColor(0xffe5e5e5);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
        params.addRule(ALIGN_PARENT_BOTTOM);
        tabContainer.addView(separator, params);

        indicator = new View(context);
        indicator.setBackgroundColor(0xff3cd279);
        // The indicator is 32 units wide, so shifting its left edge 16 units left of a tab's
        // center centers it under that tab.
        params = new LayoutParams(getPixelWith750(32), getPixelWith750(8));
        params.addRule(ALIGN_PARENT_BOTTOM);
        tabContainer.addView(indicator, params);

        pager = new ViewPager(context);
        pager.setBackgroundColor(0xfff2f2f2);
        pager.setOffscreenPageLimit(4);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Equal to the 97-unit tab strip height, so the pager starts right below the strip.
        params.topMargin = getPixelWith750(97);
        addView(pager, params);
    }

    @Override
    protected final void initListeners() {
        pager.setOnPageChangeListener(this);
    }

    @Override
    public final void onPageScrolled(int index, float offset) {
        int tabWidth = tabs[0].getWidth();
        // The indicator follows the drag: with tabWidth 300, index 0, offset 0.5 and 16 units
        // taken as 16 px, 0 + 150 - 16 + 150 = 284, halfway to the second tab's position of 300 +
        // 150 - 16 = 434.
        indicator.setTranslationX(tabWidth * index + tabWidth / 2 - getPixelWith750(16) + tabWidth * offset);
    }

    private void updateIndicator() {
        // Delayed 100 ms because tab widths read 0 until the tabs have been laid out.
        indicator.postDelayed(new ChannelIndicatorRunnable(this), 100);
    }

    @Override
    public final void onPageSelected(int index) {
        // Every tab is reset before the chosen one is styled, so exactly one tab ends up black and
        // bold.
        for (TextView tab : tabs) {
            tab.setTextColor(0xff757575);
            tab.getPaint().setFakeBoldText(false);
        }
        tabs[index].setTextColor(Color.BLACK);
        tabs[index].getPaint().setFakeBoldText(true);
    }

    @Override
    public final void onClick(View view) {
        int index = (int) view.getTag();
        pager.setCurrentItem(index);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // The new configuration changes the tab widths, so the indicator is placed again after the
        // delay.
        updateIndicator();
        super.onConfigurationChanged(newConfig);
    }
}
