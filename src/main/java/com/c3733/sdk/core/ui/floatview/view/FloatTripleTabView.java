/*
 * Builds a three-tab panel for gifts, vouchers and rebate activities, whose tab row is the root of
 * a ViewStack shown in contentFrame. Detail, list, web and item pages are pushed above it and
 * popped by the back key, handleBack or their close and dismiss callbacks. Tab taps and
 * selectTabDelayed move the pager, and its callbacks restyle the tabs and slide the indicator. The
 * constructor stores the FloatPanel host before building pages, so the pages and web views receive
 * it. The fallback methods open web pages inside the panel only in landscape; in portrait they
 * hand them to the host.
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
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.model.NewsItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;
import com.c3733.sdk.core.ui.coupon.card.CouponDetailView;
import com.c3733.sdk.core.ui.coupon.card.CouponListView2;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView2;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.gift.GiftDetailView;
import com.c3733.sdk.core.ui.listing.CouponListPanel;
import com.c3733.sdk.core.ui.listing.GiftHeaderView;
import com.c3733.sdk.core.ui.popup.PopupView;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewStack;

@SuppressLint("ResourceAsColor")
public final class FloatTripleTabView extends ScaledRelativeLayout implements
		KeyHandler, OnPageChangeListener, FloatCloseable {

	private CouponListPanel infoPage;
	private CouponTabView couponPage;
	private PopupView dataPage;

	private FrameLayout contentFrame;
	private LinearLayout tabRow;
	/**
	 * May be null; the portrait branches check it before handing a page to the host.
	 */
	private FloatPanel floatHost;

	ViewPager pager;
	ViewStack pageStack;
	TextView[] tabViews;
	View indicator;

	/**
	 * The single tracked web page and item page; each is hidden and replaced when a new one opens,
	 * and hidden on detach.
	 */
	private WebPageView popupPanel;
	private ContentFloatView itemPanel;

	public FloatTripleTabView(Context context, FloatPanel host) {
		super(context);
		this.floatHost = host;
		// initPages uses pager, contentFrame and tabRow, so initView must already have run.
		initPages(context);
	}

	@Override
	protected final void initView(Context ctx) {
		contentFrame = new FrameLayout(ctx);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(contentFrame, contentParams);

		tabRow = new LinearLayout(ctx);
		setBackgroundColor(0xFFF2F2F2);
		tabRow.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout headerBar = new RelativeLayout(ctx);
		headerBar.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getPixelWith750(88));
		tabRow.addView(headerBar, headerParams);

		// Index order sets the tab order and must match pages[] in initPages.
		String[] tabNames = { UiStrings.giftPackText, UiStrings.voucherText, UiStrings.rebateActivityText };

		LinearLayout tabContainer = new LinearLayout(ctx);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		headerBar.addView(tabContainer, containerParams);

		tabViews = new TextView[3];
		int index = 0;

		while (index < 3) {
			TextView tab = new TextView(ctx);
			tab.setTag(index);
			tab.setTextColor(0xFF757575);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(0, getPixelWith750(28));
			tab.setText(tabNames[index]);
			tab.setOnClickListener(this);

			LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT);
			tabParams.weight = 1.0f;
			tabViews[index] = tab;
			tabContainer.addView(tab, tabParams);

			index++;
		}

		// 32 units wide; the position formulas subtract 16, half of that, to centre it under a
		// tab.
		indicator = new View(ctx);
		int indColor = 0xFF3CD279;
		indicator.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(indColor,
				getPixelWith750(20), ScreenUtils.dpToPx(1.0F), indColor));

		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
				getPixelWith750(32), getPixelWith750(8));
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		headerBar.addView(indicator, indicatorParams);

		View divider = new View(ctx);
		divider.setBackgroundColor(0xFFEBEBEB);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getPixelWith750(1));
		tabRow.addView(divider, dividerParams);

		pager = new ViewPager(ctx);
		// All three pages fall within this limit of the current page.
		pager.setOffscreenPageLimit(3);
		LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabRow.addView(pager, pagerParams);
	}

	// Run by the constructor once floatHost is set, so the pages get the host.
	private void initPages(Context ctx) {
		infoPage = new CouponListPanel(ctx, this);
		couponPage = new CouponTabView(ctx, floatHost, this);
		dataPage = new PopupView(ctx, floatHost, this);

		// Index i here must match the tag i of tabViews[i]. onClick passes that tag to pager.setCurrentItem.
		View[] pages = new View[3];
		pages[0] = infoPage;
		pages[1] = couponPage;
		pages[2] = dataPage;

		ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
		pager.setAdapter(adapter);

		// The first highlight and indicator position come from this posted task; nothing here
		// calls onPageSelected for the starting page.
		scheduleIndicatorUpdate();
		pageStack = new ViewStack(contentFrame);
		// tabRow is attached to no parent in initView; it is handed to the stack as its root, and
		// isAtRoot compares against it.
		pageStack.setRoot(tabRow);
	}

	@Override
	protected final void initData() {
		pager.setOnPageChangeListener(this);
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		// Rotation changes tab widths, so the indicator is placed again after the new layout.
		scheduleIndicatorUpdate();
		super.onConfigurationChanged(newConfig);
	}

	private void scheduleIndicatorUpdate() {
		// Delayed because the task reads a tab's width, which is 0 before layout has run.
		indicator.postDelayed(new TripleIndicatorTask(this), 100L);
	}

	@Override
	public final void onPageSelected(int tabIndex) {
		// Sets every tab to grey and normal weight, then highlights only tabIndex, which must be 0
		// to 2.
		int i = 0;
		TextView[] tabs = tabViews;
		int count = tabs.length;

		while (i < count) {
			TextView tab = tabs[i];
			tab.setTextColor(0xFF757575);
			tab.getPaint().setFakeBoldText(false);
			i++;
		}

		tabViews[tabIndex].setTextColor(Color.BLACK);
		tabViews[tabIndex].getPaint().setFakeBoldText(true);
	}

	@Override
	public final void onPageScrolled(int pageIndex, float offset) {
		// With tab width 240 and indicator half-width h, page 1 at offset 0.25 gives 240 + 120 - h
		// + 60 = 420 - h. That centres the indicator a quarter of the way from tab 1's centre at
		// 360 to tab 2's at 600.
		int tabWidth = tabViews[0].getWidth();

		indicator.setTranslationX(pageIndex * tabWidth + tabWidth / 2
				- getPixelWith750(16) + tabWidth * offset);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// The key is consumed only on a back press that the stack can pop; otherwise the method
		// returns false.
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
		// Tags are set as Integer in initView; a view without a tag would throw on unboxing.
		int targetIndex = (Integer) v.getTag();
		pager.setCurrentItem(targetIndex);
	}

	@Override
	public final boolean handleBack() {
		// Applies the same pop rule as onKeyDown without the key checks.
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
		pageStack.pop(CommonUtils.popExitAnimation(getWidth()),
				CommonUtils.popEnterAnimation());
	}

	public final void pushView(View page) {
		// Uses the same animation pair as the other push methods here.
		pageStack.push(page,
				CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void showPopup(String url, String title) {
		// Hides and drops the earlier web page, so only the newest one is hidden on detach.
		if (popupPanel != null) {
			popupPanel.onHide();
			popupPanel = null;
		}

		// There is no orientation check here; showPopupOrFallback checks landscape before calling
		// this method.
		popupPanel = new WebPageView(getContext(), floatHost);

		// A noTitleFlag title uses loadPageWithCallback; any other title, including an empty one,
		// is shown titled. Both callbacks pop on close.
		if (!CommonUtils.isEmpty(title)
				&& title.equals(UiStrings.noTitleFlag)) {
			popupPanel.loadPageWithCallback(url,
					new TripleBackListenerA(this));
		} else {
			popupPanel.showTitledPage(url, title, false,
					new TripleBackListenerB(this));
		}

		pageStack.push(popupPanel,
				CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void selectTabDelayed(int tabIndex) {
		if (pager != null) {
			// Runs later on the pager's queue, and TripleTabSelectTask checks the index again at
			// that point.
			pager.post(new TripleTabSelectTask(this, tabIndex));
		}
	}

	public final void showNoticePage() {
		GiftHeaderView noticePage = new GiftHeaderView(getContext(), this);
		pageStack.push(noticePage,
				CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void showPopupOrFallback(String url, String title) {
		// Reads the current rotation into the inherited landscape flag before choosing where the
		// page opens.
		landscape = ScreenUtils.isRotated();

		if (landscape) {
			showPopup(url, title);
		} else if (floatHost != null) {
			floatHost.showDetail(url, title);
		}
	}

	public final void showPopupWithTitle(int icon, String url, String title) {
		landscape = ScreenUtils.isRotated();

		if (landscape) {
			if (popupPanel != null) {
				popupPanel.onHide();
				popupPanel = null;
			}

			// url and title go only to the constructor; the page actually loaded is
			// CouponBean.getDetailUrl(). The portrait branch sends that same URL to the host with
			// an empty title.
			popupPanel = new WebPageView(getContext(), floatHost,
					icon, url, title);
			popupPanel.loadPageWithCallback(CouponBean.getDetailUrl(),
					new TripleBackListenerC(this));
			pageStack.push(popupPanel,
					CommonUtils.pushExitAnimation(),
					CommonUtils.pushEnterAnimation(getWidth()));
		} else if (floatHost != null) {
			floatHost.showDetail(CouponBean.getDetailUrl(), "");
		}
	}

	public final void showItemPopup(String url, String title,
			NewsItem item, Callback callback) {
		// Follows the same pattern as showPopup for ContentFloatView: the earlier item page is
		// hidden and dropped, and the dismiss callbacks pop the stack.
		if (itemPanel != null) {
			itemPanel.onHide();
			itemPanel = null;
		}

		itemPanel = new ContentFloatView(getContext(), floatHost, item,
				callback);

		// A noTitleFlag title goes through openUrl; any other title goes through openTitledUrl.
		if (!CommonUtils.isEmpty(title)
				&& title.equals(UiStrings.noTitleFlag)) {
			itemPanel.openUrl(url, new TripleCallbackA(this));
		} else {
			itemPanel.openTitledUrl(url, title, false,
					new TripleCallbackB(this));
		}

		pageStack.push(itemPanel, CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void refreshInfo() {
		// Only the first page is asked to reload here.
		infoPage.markPendingReload();
	}

	public final void showDetailPage() {
		// isAtRoot counts this page type as a root even though it sits on the stack.
		CouponTabView2 detailPage = new CouponTabView2(getContext(), this);
		pageStack.push(detailPage,
				CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void showCouponList(CardInfo giftInfo) {
		GiftDetailView detailPage = new GiftDetailView(getContext(), this);
		// The gift is bound and its detail requested before the page is pushed.
		detailPage.bindGift(giftInfo);
		detailPage.loadDetail();
		pageStack.push(detailPage,
				CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	@Override
	protected final void onDetachedFromWindow() {
		// pageStack is null if the view detaches before initPages has run.
		if (pageStack != null) {
			pageStack.release();
		}

		if (popupPanel != null) {
			popupPanel.onHide();
			popupPanel = null;
		}

		// The item page is released the same way as the web page.
		if (itemPanel != null) {
			itemPanel.onHide();
			itemPanel = null;
		}

		System.gc();
		super.onDetachedFromWindow();
	}

	public final void showCouponDetail(CouponBean coupon, int i) {
		CouponDetailView detailPage = new CouponDetailView(getContext(), this);
		// The int is passed unchanged to bindCoupon.
		detailPage.bindCoupon(coupon, i);
		pageStack.push(detailPage, CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	public final void showCouponPage(CouponBean coupon, int index) {
		CouponListView2 listPage = new CouponListView2(getContext(), this);
		// The coupon is set as the list's filter before the page is pushed.
		listPage.setFilter(coupon);
		pageStack.push(listPage, CommonUtils.pushExitAnimation(),
				CommonUtils.pushEnterAnimation(getWidth()));
	}

	@Override
	public final boolean isAtRoot() {
		// Besides the tab row itself, a CouponTabView2 or CouponTabView on top also counts as
		// root, so this can return true while a pushed page is showing.
		boolean atRoot = false;
		View currentPage = pageStack.getTop();

		if (currentPage == tabRow) {
			atRoot = true;
		} else if (currentPage instanceof CouponTabView2) {
			atRoot = true;
		} else if (currentPage instanceof CouponTabView) {
			atRoot = true;
		}

		return atRoot;
	}

}
