/*
 * Base layout for pay screens: a fixed title bar with a back button, centered title, menu button
 * and bottom divider, and a content area below it. initPre builds both and attaches them with
 * super.addView. The overridden addView and setPadding then send all other children into the
 * content area, so subclasses place their views under the bar. Back taps reach the host unless
 * isBackLocked returns true, and the menu button opens a DropDownMenu that gets this view as its
 * listener.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.DecryptCallback;
import com.c3733.sdk.core.widget.DropDownMenu;
import com.c3733.sdk.core.widget.UserInfoCallback;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.ui.pay.PayHost;

@SuppressLint("ResourceAsColor")
public abstract class TitleBarView extends ScaledRelativeLayout implements DecryptCallback {
	private ImageView backButton, menuButton;
	private TextView titleText;
	private RelativeLayout titleBar;
	private RelativeLayout contentLayout;

	/**
	 * Created in initPre; addMenu and MenuClickListener need it to exist.
	 */
	DropDownMenu menuHelper;

	/**
	 * Only the PayHost constructor sets this. With the Context constructor it stays null, yet the
	 * back button calls goBack on it.
	 */
	protected PayHost host;

	public TitleBarView(Context context) {
		super(context);
	}

	public TitleBarView(PayHost host) {
		super(host.getContext());
		this.host = host;
	}

	/**
	 * A no-op default for menu selections, for subclasses to override.
	 */
	@Override
	public void onSelect(int index) {
	}

	protected final void addMenu(UserInfoCallback item) {
		menuHelper.addItem(item);
	}

	@Override
	protected final void initPre(Context context) {
		titleBar = new RelativeLayout(context);
		// The bar needs an id so contentLayout can be placed BELOW it.
		titleBar.setId(titleBar.hashCode());
		titleBar.setBackgroundColor(0xffffffff);
		LayoutParams params6 = new RelativeLayout.LayoutParams(-1, getPixelWith750(100));
		// super.addView skips the override below, which would route the bar into contentLayout,
		// still null at this point.
		super.addView(titleBar, params6);

		backButton = ViewFactory.createImageView(context, "arrow_left_black");
		backButton.setPadding(getPixelWith750(29), getPixelWith750(20), getPixelWith750(29), getPixelWith750(20));
		LayoutParams params7 = new RelativeLayout.LayoutParams(getPixelWith750(79), getPixelWith750(79));
		params7.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(backButton, params7);

		titleText = ViewFactory.createTextView(context, UiStrings.rechargeRecordText, 0xff000000,
				getPixelWith750(36));
		// setTextSize(float) is in sp and runs after the factory call, so the final size is 18sp.
		titleText.setTextSize(18);
		LayoutParams params8 = new RelativeLayout.LayoutParams(-2, -2);
		params8.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, params8);

		menuButton = ViewFactory.createImageView(context, "pay_menu");
		menuButton.setPadding(getPixelWith750(25), getPixelWith750(27),
				getPixelWith750(25), getPixelWith750(27));
		LayoutParams params9 = new RelativeLayout.LayoutParams(getPixelWith750(80), getPixelWith750(80));
		params9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params9.addRule(RelativeLayout.CENTER_VERTICAL);
		params9.rightMargin = getPixelWith750(4);
		titleBar.addView(menuButton, params9);

		View separate = new View(context);
		separate.setBackgroundColor(0xffe5e5e5);
		LayoutParams params10 = new RelativeLayout.LayoutParams(-1, getPixelWith750(1));
		params10.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		titleBar.addView(separate, params10);

		contentLayout = new RelativeLayout(context);
		LayoutParams params11 = new RelativeLayout.LayoutParams(-1, -1);
		params11.addRule(RelativeLayout.BELOW, titleBar.getId());
		// The content area is also attached with super.addView, for the same reason as the bar.
		super.addView(contentLayout, params11);

		backButton.setOnClickListener(new BackClickListener(this));
		menuButton.setOnClickListener(new MenuClickListener(this));

		// The menu is anchored to menuButton and takes this view as its listener.
		menuHelper = new DropDownMenu(menuButton);
		menuHelper.setListener(this);
	}

	public final void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Subclasses return true to stop the back button from calling goBack.
	 */
	public boolean isBackLocked() {
		return false;
	}

	public final void hideTitleBar() {
		// GONE removes the bar from layout; initTitleBar shows it again.
		titleBar.setVisibility(View.GONE);
	}

	public final void initTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	public final void hideMenuButton() {
		// INVISIBLE keeps the button's space in the bar.
		menuButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Children land in contentLayout below the title bar, so these overrides need initPre to have
	 * run.
	 */
	@Override
	public void addView(View child) {
		contentLayout.addView(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		contentLayout.addView(child, params);
	}

	@Override
	public void setPadding(int l, int t, int r, int b) {
		contentLayout.setPadding(l, t, r, b);
	}
}
