/*
 * Builds a screen with a header (title and back arrow), a row of three equal tabs over a sliding
 * green indicator, and a ViewPager holding three CouponHistoryView pages. Tab clicks move the
 * pager, and the pager's scroll and selection callbacks move the indicator and restyle the tabs.
 * initView creates every view, initWidgets fills the pager and initData wires the listeners, so
 * initView must run before the other two or backButton and pager are null. Coupon picks in any
 * page reach closeTarget through CouponSelectCallback, and the back arrow pops closeTarget's page;
 * both are skipped when closeTarget is null.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class CouponTabView2 extends ScaledLinearLayout implements OnPageChangeListener {

	private String[] tabTitles;
	private RelativeLayout tabContainer;
	private CouponHistoryView firstPage;
	private CouponHistoryView secondPage;
	private CouponHistoryView thirdPage;

	/**
	 * Package-private so IndicatorUpdater can read tab widths. Each tab's index is also its
	 * Integer tag and its pager position.
	 */
	TextView[] tabViews;
	private CouponHistoryView[] pages;
	private ViewPagerAdapter pagerAdapter;

	private TextView titleView;
	private ImageView backButton;
	/**
	 * pager, indicator and closeTarget are package-private because the helper classes in this
	 * package read them.
	 */
	ViewPager pager;
	View indicator;
	FloatTripleTabView closeTarget; // may be null

	public CouponTabView2(Context context) {
		super(context);
	}

	public CouponTabView2(Context context, FloatTripleTabView parent) {
		super(context);
		this.closeTarget = parent;
	}

	@Override
	protected final void initData() {
		backButton.setOnClickListener(this);

		pager.setOnPageChangeListener(this);
	}

	@Override
	@TargetApi(21)
	protected final void initView(Context context) {
		setBackgroundColor(0xfff5f5f5);
		setOrientation(VERTICAL);

		RelativeLayout header = new RelativeLayout(getContext());

		titleView = ViewFactory.createText(context, UiStrings.myVoucherText, Color.BLACK, Gravity.CENTER, true, designToPx(32));
		titleView.setBackgroundColor(Color.WHITE);
		// The title spans the whole header width, and the back arrow added after it is drawn on
		// top of its left edge.
		header.addView(titleView, LayoutParams.MATCH_PARENT, designToPx(92));

		backButton = ViewFactory.createIcon(context, "arrow_left_black");
		backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
		header.addView(backButton, designToPx(77), designToPx(92));
		header.setGravity(Gravity.CENTER_VERTICAL);

		addView(header);

		View divider = new View(context);
		divider.setId(divider.hashCode());
		divider.setBackgroundColor(0xffe5e5e5);
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, designToPx(1)));

		tabContainer = new RelativeLayout(context);
		tabContainer.setBackgroundColor(Color.WHITE);
		addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, designToPx(88)));

		tabTitles = new String[] { UiStrings.usableText, UiStrings.usedText, UiStrings.expiredText };
		LinearLayout tabBar = new LinearLayout(context);
		tabBar.setOrientation(HORIZONTAL);
		tabContainer.addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		tabViews = new TextView[tabTitles.length];
		for (int i = 0; i < tabTitles.length; i++) {
			TextView tabView = new TextView(context);
			// onClick reads this tag back to choose the pager item, so it must match the tab's
			// position in tabViews.
			tabView.setTag(Integer.valueOf(i));
			tabView.setTextColor(0xff757575);
			tabView.setGravity(Gravity.CENTER);
			tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(26));
			tabView.setText(tabTitles[i]);
			tabView.setOnClickListener(this);

			// Width 0 with weight 1 makes the three tabs equal in width, so the index times
			// tabWidth is a tab's left edge. The indicator maths depends on this.
			LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			tabLp.weight = 1;
			tabViews[i] = tabView;
			tabBar.addView(tabView, tabLp);
		}

		indicator = new View(context);
		indicator.setBackgroundColor(0xff3cd279);
		// The indicator is 32 design units wide. Every offset subtracts designToPx(16), half of
		// that width, so the bar is centred under a tab.
		RelativeLayout.LayoutParams indicatorLp = new RelativeLayout.LayoutParams(designToPx(32), designToPx(8));
		indicatorLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tabContainer.addView(indicator, indicatorLp);

		pager = new ViewPager(context);
		pager.setBackgroundColor(0xffe5e5e5);
		pager.setOffscreenPageLimit(4);
		LayoutParams pagerLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(pager, pagerLp);
	}

	@Override
	protected final void initWidgets(Context context) {
		pages = new CouponHistoryView[3];

		firstPage = new CouponHistoryView(context, 0, createCallback());
		thirdPage = new CouponHistoryView(context, 2, createCallback());
		secondPage = new CouponHistoryView(context, 1, createCallback());

		// Pager slot 1 holds the view built with type 2, and slot 2 holds the view built with type
		// 1. Tab index i always selects pager slot i.
		pages[0] = firstPage;
		pages[1] = thirdPage;
		pages[2] = secondPage;

		pagerAdapter = new ViewPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		// The first placement is deferred because tab widths read 0 until layout has run. Placing
		// it now would put the bar at minus half its width.
		scheduleIndicatorUpdate();
	}

	private BiCallback createCallback() {
		return new CouponSelectCallback(this);
	}

	private void scheduleIndicatorUpdate() {
		indicator.postDelayed(new IndicatorUpdater(this), 100);
	}

	public final void setBackClickListener(OnClickListener listener) {
		// This replaces the listener set in initData, so onClick's back branch stops running for
		// the arrow.
		backButton.setOnClickListener(listener);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset) {
		int tabWidth = tabViews[0].getWidth();
		// The bar slides from the centre of tab position toward tab position+1. For example, with
		// tabWidth 240, position 1, offset 0.5 and designToPx(16) returning 16: 120 + 240 + 120 -
		// 16 = 464.
		indicator.setTranslationX(tabWidth * positionOffset + (tabWidth * position + tabWidth / 2 - designToPx(16)));
	}

	@Override
	public final void onPageSelected(int position) {
		// Every tab is reset to grey and regular weight first, so only the selected tab stays
		// black and bold.
		for (TextView tab : tabViews) {
			tab.setTextColor(0xff757575);
			tab.getPaint().setFakeBoldText(false);
		}

		// position is within 0..2 because the adapter holds exactly three pages, matching the
		// three tabs.
		tabViews[position].setTextColor(Color.BLACK);
		tabViews[position].getPaint().setFakeBoldText(true);
	}

	@Override
	public final void onClick(View view) {
		if (view == backButton) {
			if (closeTarget != null)
				closeTarget.popPage();
		} else {
			// Only the tabs and the back arrow register this view as their click listener, so any
			// view other than the arrow carries an Integer tag.
			int tabIndex = ((Integer) view.getTag());
			pager.setCurrentItem(tabIndex);
		}
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		// A configuration change such as rotation changes the tab widths, so the indicator is
		// positioned again once the new layout has settled.
		scheduleIndicatorUpdate();
		super.onConfigurationChanged(newConfig);
	}
}
