/*
 * Builds the welfare tab: a header row with the current nickname and a menu link, then a
 * pull-to-refresh scroll area. That area holds a closable promo footer and three task lists (daily
 * sign-in, achievements, newcomer), each with an expand toggle. loadData sends four requests at
 * once, and each callback in this package writes into the package-private fields here (lists,
 * adapters, toggles, info, loading) and redraws its own part. loading is set before sending and
 * cleared by any list callback's successful response; if it is still set when the window becomes
 * visible again, everything reloads. The first list's scroll position survives detach and
 * reattach.
 */
package com.c3733.sdk.core.ui.welfare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.model.WebLink;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.widget.SwipeRefreshLayout;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.signin.TaskAdapter;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.FullHeightListView;
import com.c3733.sdk.core.widget2.BaseLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class WelfareView extends BaseLinearLayout {
	/** 父布局 */
	private TabContainerView owner;
	/**
	 * Vertical content of the scroll view; callbacks remove the footer from it and remove or
	 * re-add taskToggle.
	 */
	LinearLayout container;
	private LinearLayout footer;
	private ListView listView;
	private RelativeLayout headerLayout;
	private ImageView closeButton;
	TextView signToggle;
	TextView payToggle;
	TextView taskToggle;
	/**
	 * First visible row of the sign-in list, saved on detach and restored on attach together with
	 * listOffset, which is that row's top edge in pixels.
	 */
	private int listPosition;
	private int listOffset;
	TextView titleText;
	SwipeRefreshLayout contentLayout;
	TaskAdapter signAdapter;
	TaskAdapter payAdapter;
	TaskAdapter taskAdapter;
	/**
	 * Raw lists of Mission objects given to the three adapters; callbacks clear and refill these
	 * same instances rather than assigning new ones, then call notifyDataSetChanged.
	 */
	List signList;
	List payList;
	List taskList;
	/**
	 * Promo link from InfoCallback; it is null until that callback succeeds, so a footer click
	 * before then does nothing.
	 */
	WebLink info;
	/**
	 * Stays true if no list request succeeds after loadData, and onWindowVisibilityChanged then
	 * reloads.
	 */
	boolean loading;

	public WelfareView(Context context, TabContainerView parent) {
		// The parent travels as the only element of a TabContainerView array; passing an array to
		// Object varargs hands over that array itself, which is why handleArgs can cast values
		// back to TabContainerView[].
		super(context, new TabContainerView[]{parent});
	}

	@Override
	protected void handleArgs(Object... values) {
		owner = ((TabContainerView[]) values)[0];
	}

	@Override
	protected void initListeners() {
		// All six clickable views share onClick, which tells them apart by identity.
		headerLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		footer.setOnClickListener(this);
		signToggle.setOnClickListener(this);
		payToggle.setOnClickListener(this);
		taskToggle.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The first load shows the loading dialog; later refreshes pass false.
		loadData(true);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xfff2f2f2);

		headerLayout = new RelativeLayout(context);
		headerLayout.setBackgroundColor(Color.WHITE);
		LayoutParams params0 = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(40));
		addView(headerLayout, params0);
		TextView resultText = ViewFactory.createTextView(context, "", 0xff121212, Gravity.CENTER, true,
				dpToPx(14));
		resultText.setId(resultText.hashCode());
		RelativeLayout.LayoutParams pramsText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pramsText.addRule(RelativeLayout.CENTER_VERTICAL);
		pramsText.leftMargin = dpToPx(18);
		headerLayout.addView(resultText, pramsText);

		headerLayout.setFocusable(true);
		headerLayout.setFocusableInTouchMode(true);
		// Header link text with a gift icon on its left and an arrow on its right; the icon sizes
		// use designToPx while the layout sizes use dpToPx.
		TextView editText = ViewFactory.createTextView(context, UiStrings.headerLink, 0xff121212, Gravity.CENTER,
				true, dpToPx(14));
		editText.setCompoundDrawablePadding(designToPx(10));
		RelativeLayout.LayoutParams pramsEdit = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pramsEdit.addRule(RelativeLayout.CENTER_VERTICAL);
		pramsEdit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pramsEdit.rightMargin = dpToPx(21);
		Drawable right = ResourceLoader.getCachedDrawable("arrow_right_12");
		right.setBounds(0, 0, designToPx(25), designToPx(25));
		Drawable left = ResourceLoader.getCachedDrawable("ic_gift_left");
		left.setBounds(0, 0, designToPx(35), designToPx(35));
		editText.setCompoundDrawables(left, null, right, null);
		headerLayout.addView(editText, pramsEdit);

		// The refresh layout wraps a ScrollView, so the footer and all three sections scroll and
		// refresh together.
		contentLayout = ViewFactory.createRefreshLayout(context);
		LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(contentLayout, params1);

		ScrollView scrollView = new ScrollView(context);
		ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		contentLayout.addView(scrollView, scrollParams);
		container = new LinearLayout(context);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollView.addView(container, params2);
		contentLayout.setOnRefreshListener(new RefreshListener(this));

		// Promo footer: a gradient frame with the title text, a claim label and a close icon. It
		// starts blank, and InfoCallback either fills titleText or removes the footer.
		footer = new LinearLayout(context);
		RelativeLayout frame = new RelativeLayout(context);
		frame.setBackgroundDrawable(MenuItem.verticalGradientDrawable(designToPx(15)));
		LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(45));
		footer.setPadding(dpToPx(18), dpToPx(14), dpToPx(18), dpToPx(7));
		footer.addView(frame, frameParams);
		TextView advert = ViewFactory.createTextView(context, UiStrings.goClaimText, 0xffffffff, Gravity.CENTER, true,
				dpToPx(11));
		advert.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
		RelativeLayout.LayoutParams advertParams = new RelativeLayout.LayoutParams(dpToPx(73), dpToPx(25));
		advertParams.addRule(RelativeLayout.CENTER_VERTICAL);
		advertParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		advertParams.rightMargin = dpToPx(18);
		frame.addView(advert, advertParams);
		titleText = ViewFactory.createTextView(context, "", 0xff121212, Gravity.LEFT, true, dpToPx(13));
		RelativeLayout.LayoutParams textHint = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		textHint.leftMargin = dpToPx(10);
		textHint.addRule(RelativeLayout.CENTER_VERTICAL);
		textHint.addRule(RelativeLayout.LEFT_OF, advert.getId());
		frame.addView(titleText, textHint);
		closeButton = ViewFactory.createImageView(context, "ic_welfare_ad_close");
		closeButton.setPadding(designToPx(16), designToPx(16), designToPx(16), designToPx(16));
		RelativeLayout.LayoutParams close = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		close.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		frame.addView(closeButton, close);
		// Added first, so the footer sits above the three sections until it is removed.
		container.addView(footer);

		TextView signInHint = ViewFactory.createTextView(context, UiStrings.checkInGiftText, Color.BLACK,
				Gravity.LEFT, true, dpToPx(14));
		signInHint.setPadding(dpToPx(18), dpToPx(10), 0, dpToPx(10));
		LayoutParams signInHintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.addView(signInHint, signInHintParams);

		listView = new FullHeightListView(context);
		listView.setSelector(MenuItem.solidDrawable(Color.TRANSPARENT));
		listView.setCacheColorHint(0x00000000);
		listView.setDividerHeight(designToPx(0));
		LayoutParams listPrams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.addView(listView, listPrams);

		signToggle = ViewFactory.createTextView(context, UiStrings.expandMoreText, 0xff121212, Gravity.CENTER, false,
				dpToPx(11));
		signToggle.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
		signToggle.setCompoundDrawablePadding(dpToPx(2));
		// One 8 dp drawable instance serves all three toggles at first; callbacks and onClick
		// later set drawables from getCachedDrawable on each toggle.
		Drawable more = ResourceLoader.getCachedDrawable("ic_earn_check_more");
		more.setBounds(0, 0, dpToPx(8), dpToPx(8));
		signToggle.setCompoundDrawables(null, null, more, null);
		LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		container.addView(signToggle, moreParams);

		signList = new ArrayList();
		// The second argument differs per section: 0 for sign-in, 1 for achievements, 2 for
		// newcomer tasks.
		signAdapter = new TaskAdapter(getContext(), 0, owner, signList);
		listView.setAdapter(signAdapter);

		TextView accopunt = ViewFactory.createTextView(context, UiStrings.achievementTaskText, Color.BLACK,
				Gravity.LEFT, true, dpToPx(14));
		accopunt.setPadding(dpToPx(18), dpToPx(10), 0, dpToPx(10));
		LayoutParams accparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		accparams.topMargin = dpToPx(10);
		container.addView(accopunt, accparams);

		ListView listView1 = new FullHeightListView(context);
		listView1.setSelector(MenuItem.solidDrawable(Color.TRANSPARENT));
		listView1.setCacheColorHint(0x00000000);
		listView1.setDividerHeight(designToPx(0));
		LayoutParams listPrams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.addView(listView1, listPrams1);

		payToggle = ViewFactory.createTextView(context, UiStrings.expandMoreText, 0xff121212, Gravity.CENTER, false,
				dpToPx(11));
		payToggle.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
		payToggle.setCompoundDrawablePadding(dpToPx(2));
		payToggle.setCompoundDrawables(null, null, more, null);
		LayoutParams toggleparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		container.addView(payToggle, toggleparams);

		payList = new ArrayList();
		payAdapter = new TaskAdapter(getContext(), 1, owner, payList);
		listView1.setAdapter(payAdapter);

		TextView dailryTask = ViewFactory.createTextView(context, UiStrings.newbieTaskText, Color.BLACK,
				Gravity.LEFT, true, dpToPx(14));
		dailryTask.setPadding(dpToPx(18), dpToPx(10), 0, dpToPx(10));
		LayoutParams taskParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		taskParams.topMargin = dpToPx(10);
		container.addView(dailryTask, taskParams);

		ListView listView2 = new FullHeightListView(context);
		listView2.setSelector(MenuItem.solidDrawable(Color.TRANSPARENT));
		listView2.setCacheColorHint(0x00000000);
		listView2.setDividerHeight(designToPx(0));
		LayoutParams listPrams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.addView(listView2, listPrams2);

		taskToggle = ViewFactory.createTextView(context, UiStrings.expandMoreText, 0xff121212, Gravity.CENTER, false,
				dpToPx(11));
		taskToggle.setPadding(dpToPx(14), dpToPx(8), dpToPx(14), dpToPx(8));
		taskToggle.setCompoundDrawablePadding(dpToPx(2));
		taskToggle.setCompoundDrawables(null, null, more, null);
		LayoutParams logtoggleparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Last child of container; TaskListCallback relies on this when it re-adds the toggle at
		// the end.
		container.addView(taskToggle, logtoggleparams);

		taskList = new ArrayList();
		taskAdapter = new TaskAdapter(getContext(), 2, owner, taskList);
		listView2.setAdapter(taskAdapter);

		// The header shows the nickname only when both the account and its userAccount are
		// present; otherwise resultText stays empty.
		Account account = CoreApi.getUserInfo();
		if (account != null) {
			UserAccount userAccount = account.userAccount;
			if (userAccount != null) {
				resultText.setText("当前小号：" + userAccount.nickname);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listView != null) {
			// Only the sign-in list's position is restored; e.g. a saved row 3 with offset -20
			// puts row 3 twenty pixels above the list top.
			listView.setSelectionFromTop(listPosition, listOffset);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (listView != null) {
			listPosition = listView.getFirstVisiblePosition();
			// The top of the first visible child is its offset; with no children the offset falls
			// back to 0.
			View itemView = listView.getChildAt(0);
			listOffset = itemView != null ? itemView.getTop() : 0;
		}
	}

	@Override
	public void onClick(View v) {
		// The header opens the owner's menu popup, and the close icon removes the footer.
		if (v == headerLayout) {
			owner.showMenuPopup();
		} else if (v == closeButton) {
			removeFooter();
		} else if (v == footer) {
			// The footer passes 5000 to SdkLauncher.openAction only after InfoCallback has stored
			// a link with a URL.
			if (info != null && !CommonUtils.isEmpty(info.webUrl)) {
				SdkLauncher.openAction(getContext(), 5000, true);
			}
		} else if (v == signToggle) {
			if (signAdapter != null) {
				// Flip first, then read the new state: expanded shows collapseText with
				// ic_earn_check_down_more, and collapsed shows expandMoreText with
				// ic_earn_check_more. The other two toggles below follow the same steps.
				signAdapter.setExpanded(!signAdapter.isExpanded());
				signToggle.setText(signAdapter.isExpanded() ? UiStrings.collapseText : UiStrings.expandMoreText);
				Drawable drawable = ResourceLoader
						.getCachedDrawable(signAdapter.isExpanded() ? "ic_earn_check_down_more" : "ic_earn_check_more");
				drawable.setBounds(0, 0, dpToPx(8), dpToPx(8));
				signToggle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v == payToggle) {
			if (payAdapter != null) {
				payAdapter.setExpanded(!payAdapter.isExpanded());
				payToggle.setText(payAdapter.isExpanded() ? UiStrings.collapseText : UiStrings.expandMoreText);
				Drawable drawable = ResourceLoader
						.getCachedDrawable(payAdapter.isExpanded() ? "ic_earn_check_down_more" : "ic_earn_check_more");
				drawable.setBounds(0, 0, dpToPx(8), dpToPx(8));
				payToggle.setCompoundDrawables(null, null, drawable, null);
			}
		} else if (v == taskToggle) {
			if (taskAdapter != null) {
				taskAdapter.setExpanded(!taskAdapter.isExpanded());
				taskToggle.setText(taskAdapter.isExpanded() ? UiStrings.collapseText : UiStrings.expandMoreText);
				Drawable drawable = ResourceLoader
						.getCachedDrawable(taskAdapter.isExpanded() ? "ic_earn_check_down_more" : "ic_earn_check_more");
				drawable.setBounds(0, 0, dpToPx(8), dpToPx(8));
				taskToggle.setCompoundDrawables(null, null, drawable, null);
			}
		}
	}

	void loadData(boolean showLoading) {
		// showLoading decides only the dialog; all four requests go out every time, their
		// responses may arrive in any order, and each callback touches only its own list or the
		// footer.
		if (showLoading) {
			LoadingDialogManager.showDefaultLoading();
		}
		// Set before the requests so that any list callback's success can clear it.
		loading = true;
		ApiClient.getDayGoldTotal(new InfoCallback(this));
		ApiClient.getDailyMission(new SignListCallback(this));
		ApiClient.getAchievementMission(new SignPayCallback(this));
		ApiClient.getNewcomerMission(new TaskListCallback(this));
	}

	final void removeFooter() {
		// removeView of a view that is no longer a child does nothing, so closing the footer
		// twice, or after InfoCallback removed it, has no effect.
		if (container != null && footer != null) {
			container.removeView(footer);
		}
	}

	/** Size conversion for the callbacks of this package. */
	int toPixels(float dp) {
		return dpToPx(dp);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Reloads without the dialog only while no list response has succeeded since the last
		// load, e.g. the panel was hidden before any came back.
		if (visibility == VISIBLE) {
			if (loading) {
				loadData(false);
			}
		}
		// Runs on every visibility change, visible or not.
		ClipboardUtil2.reset(contentLayout);
	}
}
