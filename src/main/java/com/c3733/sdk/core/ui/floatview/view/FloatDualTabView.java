/*
 * Builds a two-tab gift panel: a header, a tab bar with a sliding indicator, and a ViewPager, all
 * stacked in tabRow, which becomes the root of a ViewStack in contentFrame. Detail and web pages
 * are pushed above that root and popped by the back key, handleBack or the close callbacks given
 * to web pages. Tapping a tab moves the pager, and the pager's callbacks then restyle the tabs and
 * slide the indicator. initView must run before initWidgets, because initWidgets reads pager and
 * contentFrame and creates the pageStack that every back path uses.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.ViewPagerAdapter;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;
import com.c3733.sdk.core.ui.gift.GiftDetailView;
import com.c3733.sdk.core.ui.gift.GiftListView;
import com.c3733.sdk.core.ui.gift.GiftListView2;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;

@SuppressLint("ResourceAsColor")
public final class FloatDualTabView extends ScaledRelativeLayout implements
		KeyHandler, OnPageChangeListener, FloatCloseable {

	private GiftListView infoPage;
	private GiftListView2 dataPage;

	private FrameLayout contentFrame;
	private LinearLayout tabRow;

	/**
	 * Package-private so the close listeners and indicator task can reach them; pager position i,
	 * tab i and page i always refer to the same tab.
	 */
	ViewPager pager;
	ViewStack pageStack;
	TextView[] tabViews;
	View indicator;

	/**
	 * The web page last opened by showPopup, kept so it can be hidden when it is replaced or when
	 * this view detaches.
	 */
	private WebPageView popupPanel;

	@Override
	protected final void initView(Context context) {
		contentFrame = new FrameLayout(context);
		RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(contentFrame, frameParams);

		tabRow = new LinearLayout(context);
		setBackgroundColor(0xFFF2F2F2);
		tabRow.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout header = new RelativeLayout(context);
		final TextView headerText = ViewFactory.createTextView(context,
				UiStrings.giftPackText, Color.BLACK, Gravity.CENTER,
				true, getPixelWith750(32));
		headerText.setBackgroundColor(Color.WHITE);
		header.addView(headerText, LayoutParams.MATCH_PARENT,
				getPixelWith750(92));
		tabRow.addView(header);

		View divider = new View(context);
		divider.setId(divider.hashCode());
		divider.setBackgroundColor(0xFFEBEBEB);
		LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getPixelWith750(1));
		tabRow.addView(divider, divParams);

		RelativeLayout bar = new RelativeLayout(context);
		bar.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getPixelWith750(88));
		tabRow.addView(bar, barParams);

		// Index order sets the tab order: index 0 is GiftListView and index 1 is GiftListView2, as
		// built in initWidgets.
		String[] titles = { UiStrings.gameGiftPackText, UiStrings.myGiftPackText };

		LinearLayout tabBar = new LinearLayout(context);
		tabBar.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams tbParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bar.addView(tabBar, tbParams);

		// Two tabs. Tag i must match pages[i] in initWidgets, because onClick passes the tag to
		// pager.setCurrentItem.
		tabViews = new TextView[2];
		int i = 0;

		while (i < 2) {
			TextView tabView = new TextView(context);
			tabView.setTag(i);
			tabView.setTextColor(0xFF757575);
			tabView.setGravity(Gravity.CENTER);
			tabView.setTextSize(0, getPixelWith750(26));
			tabView.setText(titles[i]);
			tabView.setOnClickListener(this);
			LinearLayout.LayoutParams tbItemParams = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT);
			tbItemParams.weight = 1.0f;
			tabViews[i] = tabView;
			tabBar.addView(tabView, tbItemParams);
			i++;
		}

		// The indicator is getPixelWith750(32) wide, and the getPixelWith750(16) subtracted in the
		// position formulas is half of that, which centres it under a tab.
		indicator = new View(context);
		indicator.setBackgroundColor(0xFF3CD279);
		RelativeLayout.LayoutParams indParams = new RelativeLayout.LayoutParams(
				getPixelWith750(32), getPixelWith750(8));
		indParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bar.addView(indicator, indParams);

		pager = new ViewPager(context);
		// The limit is larger than the two-page count, so both pages are always within it.
		pager.setOffscreenPageLimit(3);
		LinearLayout.LayoutParams pgParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabRow.addView(pager, pgParams);
	}

	@Override
	protected final void initWidgets(Context ctx) {
		infoPage = new GiftListView(ctx, this);
		dataPage = new GiftListView2(ctx, this);

		View[] pages = new View[2];
		pages[0] = infoPage;
		pages[1] = dataPage;
		ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
		pager.setAdapter(adapter);

		// The first tab highlight and indicator position come from this posted task, because
		// nothing here calls onPageSelected for the starting page.
		scheduleIndicatorUpdate();
		pageStack = new ViewStack(contentFrame);
		// initView attaches tabRow to no parent; it is handed to the stack here as its root, and
		// isAtRoot compares against it.
		pageStack.setRoot(tabRow);
	}

	@Override
	protected final void initData() {
		pager.setOnPageChangeListener(this);
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		// Rotation changes tab widths, so the indicator is placed again once the new layout
		// exists.
		scheduleIndicatorUpdate();
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Delayed by 100 ms because the task reads a tab's width, which is 0 until layout has run; at
	 * width 0 the indicator would sit at minus half its own width.
	 */
	private void scheduleIndicatorUpdate() {
		indicator.postDelayed(new DualIndicatorTask(this), 100L);
	}

	@Override
	public final void onPageSelected(int tabIndex) {
		// Sets every tab to grey and normal weight, then highlights only tabIndex, which must be 0
		// or 1.
		int i = 0;
		TextView[] tabs = tabViews;
		int count = tabs.length;

		while (i < count) {
			TextView tabView = tabs[i];
			tabView.setTextColor(0xFF757575);
			tabView.getPaint().setFakeBoldText(false);
			i++;
		}

		tabViews[tabIndex].setTextColor(Color.BLACK);
		tabViews[tabIndex].getPaint().setFakeBoldText(true);
	}

	@Override
	public final void onPageScrolled(int pageIndex, float offset) {
		// Tracks the swipe. With tab width 300 and indicator half-width h, page 0 at offset 0.5
		// gives 0 + 150 - h + 150 = 300 - h, which centres the indicator on the border between the
		// tabs.
		int tabWidth = tabViews[0].getWidth();

		indicator.setTranslationX(pageIndex * tabWidth + tabWidth / 2
				- getPixelWith750(16) + tabWidth * offset);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// The key is consumed only on a back press that the stack can absorb; otherwise the method
		// returns false so the key goes to others.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& pageStack.canPop()) {
			popPage();
			handled = true;
		}

		return handled;
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onClick(View v) {
		// initView sets each tag as an Integer; unboxing a view that has no tag would throw.
		int targetIndex = (Integer) v.getTag();
		pager.setCurrentItem(targetIndex);
	}

	@Override
	public final boolean handleBack() {
		// Applies the same pop rule as onKeyDown without the key checks; true means a pushed page
		// was removed.
		boolean consumed = false;

		if (pageStack.canPop()) {
			popPage();
			consumed = true;
		}

		return consumed;
	}

	public final void popPage() {
		// Gives the current width to the exit animation, the same width that pushes give to the
		// enter animation.
		pageStack.pop(CommonUtils.popExitAnimation(getWidth()), CommonUtils.popEnterAnimation());
	}

	public final void showPopup(String url, String title) {
		// Does nothing unless the inherited landscape flag is set; no method here assigns that
		// flag.
		if (!landscape) {
			return;
		}

		// Hides and drops any earlier panel, so onDetachedFromWindow tracks only the newest one.
		if (popupPanel != null) {
			popupPanel.onHide();
			popupPanel = null;
		}

		popupPanel = new WebPageView(getContext(), null);

		// A title equal to noTitleFlag uses loadPageWithCallback; any other title, including an
		// empty one, takes the titled branch. Both callbacks pop the page when it closes.
		if (!CommonUtils.isEmpty(title)
				&& title.equals(UiStrings.noTitleFlag)) {
			popupPanel.loadPageWithCallback(url, new DualBackListenerA(this));
		} else {
			popupPanel.showTitledPage(url, title, false,
					new DualBackListenerB(this));
		}

		pageStack.push(popupPanel, CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void refreshPages() {
		// The two pages refresh through different calls, while refreshInfo below reaches only the
		// second page.
		infoPage.markNeedsRefresh();
		dataPage.refresh();
	}

	public final void showCouponList(CardInfo gift) {
		GiftDetailView detail = new GiftDetailView(getContext(), this);
		// The gift is bound and its detail requested before the page is pushed.
		detail.bindGift(gift);
		detail.loadDetail();
		pageStack.push(detail, CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void refreshInfo() {
		dataPage.refresh();
	}

	@Override
	public final boolean isAtRoot() {
		// True only while no page is pushed above the tab row.
		return pageStack.getTop() == tabRow;
	}

	@Override
	protected final void onDetachedFromWindow() {
		// pageStack is still null if the view detaches before initWidgets has created it.
		if (pageStack != null) {
			pageStack.release();
		}

		if (popupPanel != null) {
			popupPanel.onHide();
			popupPanel = null;
		}

		System.gc();
		super.onDetachedFromWindow();
	}

	protected FloatDualTabView() {
		super(null);
	}
}
