/*
 * Builds a vertical screen: a header with a title, a back arrow and a right-aligned copy icon with
 * text, then a divider, a GiftListView2 that fills the remaining height, and an InviteBanner at
 * the bottom. handleArgs stores the first parent view in one of three typed fields, chosen by its
 * class, and initView and onClick both branch on whichever field is set, so handleArgs must run
 * before initView. The list reports through HeaderVisibilityCallback whether the bottom banner
 * should be hidden. The right-hand button sends a local gift-state broadcast.
 */
package com.c3733.sdk.core.ui.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.gift.GiftListView2;
import com.c3733.sdk.core.widget2.BaseLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.utils.LightBroadcastManager;

@SuppressLint("ResourceAsColor")
public final class GiftHeaderView extends BaseLinearLayout {

	/**
	 * handleArgs sets at most one of these three fields; the other two stay null.
	 */
	private TabContainerView floatingView; // may be null
	private FloatContainer drawerView; // may be null
	private FloatTripleTabView popupView; // may be null
	private ImageView backButton;
	private LinearLayout giftButton;

	InviteBanner bottomBanner;

	public GiftHeaderView(Context context, View... parents) {
		super(context, parents);
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initView(Context context) {
		setBackgroundColor(0xfff5f5f5);
		setOrientation(VERTICAL);

		RelativeLayout header = new RelativeLayout(getContext());

		TextView titleView = ViewFactory.createText(context, UiStrings.myGiftPackText, Color.BLACK, Gravity.CENTER, true, designToPx(32));
		titleView.setBackgroundColor(Color.WHITE);
		// The title fills the header width, and the back arrow is laid over its left side.
		header.addView(titleView, LayoutParams.MATCH_PARENT, designToPx(92));

		backButton = ViewFactory.createIcon(context, "arrow_left_black");
		backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
		header.addView(backButton, designToPx(77), designToPx(92));
		header.setGravity(Gravity.CENTER_VERTICAL);

		giftButton = new LinearLayout(getContext());
		giftButton.setPadding(dpToPx(8), dpToPx(5), dpToPx(8), dpToPx(5));
		giftButton.setGravity(Gravity.CENTER_VERTICAL);

		// Right-aligned with a 10dp margin and centred vertically in the 92-unit header.
		RelativeLayout.LayoutParams copyButtonLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		copyButtonLp.rightMargin = dpToPx(10);
		copyButtonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		copyButtonLp.addRule(RelativeLayout.CENTER_VERTICAL);
		header.addView(giftButton, copyButtonLp);

		ImageView copyIcon = ViewFactory.createIcon(context, "ic_quick_copy");
		LinearLayout.LayoutParams copyIconLp = new LinearLayout.LayoutParams(dpToPx(15), dpToPx(15));
		// This sets the gap between the copy icon and the copy text.
		copyIconLp.rightMargin = dpToPx(2);
		giftButton.addView(copyIcon, copyIconLp);

		TextView copyText = ViewFactory.createText(context, UiStrings.quickCopyText, Color.BLACK, Gravity.CENTER, false, dpToPx(11));

		giftButton.addView(copyText);
		addView(header);

		View divider = new View(context);
		divider.setId(divider.hashCode());
		divider.setBackgroundColor(0xffe5e5e5);
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, designToPx(1)));

		GiftListView2 panelView = null;
		// Uses the same priority order as handleArgs. When the first parent is none of the three
		// types, no list is added and only the header and banner appear.
		if (drawerView != null)
			panelView = new GiftListView2(context, drawerView);
		else if (popupView != null)
			panelView = new GiftListView2(context, popupView);
		else if (floatingView != null)
			panelView = new GiftListView2(context, floatingView);

		if (panelView != null) {
			// Height 0 with weight 1 lets the list take whatever space the header, divider and
			// banner leave, which keeps the banner at the bottom.
			LayoutParams panelViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
			panelViewLp.weight = 1;
			panelView.setCallback(new HeaderVisibilityCallback(this));
			addView(panelView, panelViewLp);
		}

		// Package-private so HeaderVisibilityCallback can hide or re-show it.
		bottomBanner = new InviteBanner(getContext());
		LinearLayout.LayoutParams bannerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bannerLp.bottomMargin = designToPx(30);
		addView(bottomBanner, bannerLp);
	}

	@Override
	protected final void handleArgs(Object[] args) {
		// Only views[0] is examined, so later parents are ignored. An empty array throws
		// ArrayIndexOutOfBoundsException.
		View[] views = (View[]) args;
		if (views[0] instanceof FloatContainer)
			drawerView = (FloatContainer) views[0];
		else if (views[0] instanceof FloatTripleTabView)
			popupView = (FloatTripleTabView) views[0];
		else if (views[0] instanceof TabContainerView)
			floatingView = (TabContainerView) views[0];
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		if (view == backButton) {
            // What the back arrow does depends on which parent kind was stored: refresh the drawer
            // layout, pop the page, or hide the popup.
            if (drawerView != null)
                drawerView.refreshLayout();
            if (popupView != null)
                popupView.popPage();
            if (floatingView != null)
                floatingView.hidePopup();
        } else if (view == giftButton) {
            // show_gift_float set to true is the only extra placed on the gift-state intent.
            Intent state = new Intent("action.3733sdk.gift.state");
            state.putExtra("show_gift_float", true);
            LightBroadcastManager.getInstance().sendBroadcast(state);
        }
	}
}
