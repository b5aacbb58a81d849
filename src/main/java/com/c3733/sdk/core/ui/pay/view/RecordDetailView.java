/*
 * Builds a white rounded card that shows one pay order: its time, amount, product, order id,
 * status and game name, each as a grey label with a black value beside it. setType picks the
 * status text and color, and setOrder fills the values; for an unpaid order it also shows a cancel
 * button. Tapping that button opens a confirmation dialog whose confirm goes through
 * RefundConfirmListener to a closeOrder request. RefundCallback then handles the result, and on
 * success DelayedReloadRunnable reloads the RecordListView passed to the constructor.
 */
package com.c3733.sdk.core.ui.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class RecordDetailView extends ScaledRelativeLayout {
	/**
	 * Value views that setType and setOrder fill; the labels beside them keep fixed text.
	 */
	private TextView amountView, productView, titleView, statusView, timeView, remarkView;
	/**
	 * Status code from setType, where 1, 2 and 3 pick the status text; setOrder reads it, so
	 * setType must run first for the unpaid branch to apply.
	 */
	private int type;
	private RelativeLayout contentLayout;
	private TextView actionButton;
	private TextView headerLabel;
	private TextView secondLabel;
	private TextView thirdLabel;
	private TextView fourthLabel;
	private TextView fifthLabel;
	/**
	 * Last order given to setOrder; RefundConfirmListener reads its orderId when the user
	 * confirms.
	 */
	ViewFactory order;
	/**
	 * List to reload after a successful close; DelayedReloadRunnable checks its list view for null
	 * before reloading.
	 */
	RecordListView listView;

	public RecordDetailView(Context context, RecordListView listView) {
		super(context);
		this.listView = listView;
	}

	/**
	 * Any other code leaves the status text and color as they were, but is still stored in type.
	 */
	public final void setType(int i) {
		type = i;
		switch (i) {
		case 1:
			statusView.setText(UiStrings.unpaidText);
			statusView.setTextColor(0xffed4250);
			break;
		case 2:
			statusView.setText(UiStrings.paySuccessText);
			statusView.setTextColor(0xff000000);
			break;
		case 3:
			statusView.setText(UiStrings.payFailedText);
			statusView.setTextColor(0xffed4250);
			break;
		}
	}

	public final void setOrder(ViewFactory order) {
		if (order == null) {
			return;
		}
		this.order = order;
		// The amount string is shown as is after the prefix, e.g. "6" becomes "¥ 6".
		amountView.setText("¥ " + order.amount);
		// Falls back to noneText when the name is empty or is the literal text null in any case,
		// e.g. "NULL".
		productView.setText(
				(!CommonUtils.isEmpty(order.productName) && ((!"null".equalsIgnoreCase(order.productName)))) ? order.productName : UiStrings.noneText);
		titleView.setText(order.orderId);
		// order.time must hold a decimal integer; an empty or non-numeric value makes parseLong
		// throw NumberFormatException.
		long orderTime = Long.parseLong(order.time);
		// the order time is given in seconds
		timeView.setText(CommonUtils.formatTime(orderTime * 1000, "yyyy-MM-dd HH:mm:ss"));
		remarkView.setText(CommonUtils.isEmpty(order.gameName) ? UiStrings.unknownGameText : order.gameName);
		// Only unpaid orders show the button. A closed one gets a disabled button and cancelled
		// status text, which replaces the unpaid text setType wrote.
		if (type == 1) {
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setEnabled(!order.closed);
			actionButton.setText(order.closed ? UiStrings.cancelledText : UiStrings.cancelOrderText);
			statusView.setText(order.closed ? UiStrings.orderCancelledText : UiStrings.unpaidText);
		}
	}

	@Override
	protected final void initView(Context context) {
		// padding is reused as the card's outer inset and as the left margin and top margin of the
		// first row.
		int padding = getPixelWith750(40);
		this.setPadding(padding, padding, padding, 0);
		contentLayout = new RelativeLayout(context);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the width and wraps its
		// rows.
		LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);

		contentLayout.setBackgroundDrawable(MenuItem.roundedDrawable(0xffffffff, getPixelWith750(24)));
		addView(contentLayout, params);

		timeView = new TextView(context);
		// The ids give RelativeLayout anchors for the BELOW, RIGHT_OF and ALIGN_BASELINE rules of
		// later views.
		timeView.setId(262);
		timeView.setTextColor(0xff909090);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every size here is in raw pixels.
		timeView.setTextSize(0, getPixelWith750(24));
		LayoutParams params6 = new RelativeLayout.LayoutParams(-2, -2);
		params6.leftMargin = padding;
		params6.topMargin = padding;
		contentLayout.addView(timeView, params6);

		actionButton = ViewFactory.createTextView(context, UiStrings.cancelOrderText, 0xff3cd279, getPixelWith750(22));
		// The first matching state set wins: pressed text is white, enabled text is green, and
		// anything else, such as the disabled button of a closed order, is grey.
		actionButton.setTextColor(new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, // pressed
				new int[] { android.R.attr.state_enabled }, // enabled
				new int[] {} // default
		}, new int[] { 0xffffffff, 0xff3cd279, 0xff909090 }));

		// Enabled uses the green outlined drawable; the empty state set catches the disabled case
		// with a flat grey rounded box.
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_enabled }, MenuItem.pressableStrokeDrawable(0xff3cd279, 0xff3cd279, getPixelWith750(8)));
		sld.addState(new int[] {}, MenuItem.roundedDrawable(0xffe4e4e4, getPixelWith750(8)));

		actionButton.setBackgroundDrawable(sld);
		actionButton.setPadding(getPixelWith750(10), getPixelWith750(5), getPixelWith750(10), getPixelWith750(5));
		LayoutParams params7 = new RelativeLayout.LayoutParams(-2, -2);
		params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params7.rightMargin = padding;
		// The button sits at the right end of the time row, on the time text's baseline.
		params7.addRule(RelativeLayout.ALIGN_BASELINE, timeView.getId());
		contentLayout.addView(actionButton, params7);
		// Stays hidden until setOrder sees type 1.
		actionButton.setVisibility(View.GONE);

		headerLabel = new TextView(context);
		headerLabel.setId(257);
		headerLabel.setText(UiStrings.payAmountText + "：");
		headerLabel.setTextColor(0xff909090);
		headerLabel.setTextSize(0, getPixelWith750(24));
		LayoutParams headerParams = new RelativeLayout.LayoutParams(-2, -2);
		headerParams.addRule(RelativeLayout.BELOW, timeView.getId());
		headerParams.topMargin = getPixelWith750(24);
		headerParams.leftMargin = padding;
		contentLayout.addView(headerLabel, headerParams);

		amountView = new TextView(context);
		amountView.setId(263);
		amountView.setTextSize(0, getPixelWith750(24));
		amountView.getPaint().setFakeBoldText(true); // 设置字体为粗体
		amountView.setTextColor(0xfffe6600);
		LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
		params1.addRule(RelativeLayout.ALIGN_BASELINE, headerLabel.getId());
		params1.addRule(RelativeLayout.RIGHT_OF, headerLabel.getId());
		params1.leftMargin = getPixelWith750(20);
		contentLayout.addView(amountView, params1);

		// Each label row sits BELOW the one above, and its value sits RIGHT_OF the label on a
		// shared baseline. This product row hangs below amountView rather than headerLabel.
		TextView label = secondLabel = new TextView(context);
		label.setId(258);
		label.setText(UiStrings.productLabel);
		label.setGravity(Gravity.START);
		label.setTextColor(0xff909090);
		label.setTextSize(0, getPixelWith750(24));
		LayoutParams secondParams = new RelativeLayout.LayoutParams(-2, -2);
		secondParams.addRule(RelativeLayout.BELOW, amountView.getId());
		secondParams.topMargin = getPixelWith750(24);
		secondParams.leftMargin = padding;
		contentLayout.addView(label, secondParams);

		productView = new TextView(context);
		productView.setTextSize(0, getPixelWith750(24));
		productView.setTextColor(Color.BLACK);
		LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
		params2.addRule(RelativeLayout.RIGHT_OF, label.getId());
		params2.addRule(RelativeLayout.ALIGN_BASELINE, label.getId());
		params2.leftMargin = getPixelWith750(20);
		contentLayout.addView(productView, params2);

		label = thirdLabel = new TextView(context);
		label.setId(259);
		label.setText(UiStrings.orderNumberLabel);
		label.setGravity(Gravity.START);
		label.setTextColor(0xff909090);
		label.setTextSize(0, getPixelWith750(24));
		LayoutParams forthParams = new RelativeLayout.LayoutParams(-2, -2);
		forthParams.addRule(RelativeLayout.BELOW, secondLabel.getId());
		forthParams.topMargin = getPixelWith750(24);
		forthParams.leftMargin = padding;
		contentLayout.addView(label, forthParams);

		titleView = new TextView(context);
		titleView.setTextSize(0, getPixelWith750(24));
		titleView.setTextColor(Color.BLACK);
		LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
		titleParams.addRule(RelativeLayout.RIGHT_OF, label.getId());
		titleParams.addRule(RelativeLayout.ALIGN_BASELINE, label.getId());
		titleParams.leftMargin = getPixelWith750(20);
		contentLayout.addView(titleView, titleParams);

		label = fourthLabel = new TextView(context);
		label.setId(260);
		label.setText(UiStrings.payStatusLabel);
		label.setGravity(Gravity.START);
		label.setTextColor(0xff909090);
		label.setTextSize(0, getPixelWith750(24));
		LayoutParams fifthParams = new RelativeLayout.LayoutParams(-2, -2);
		fifthParams.addRule(RelativeLayout.BELOW, thirdLabel.getId());
		fifthParams.topMargin = getPixelWith750(24);
		fifthParams.leftMargin = padding;
		contentLayout.addView(label, fifthParams);

		statusView = new TextView(context);
		statusView.setId(261);
		statusView.setTextSize(0, getPixelWith750(24));
		statusView.setTextColor(Color.BLACK);
		LayoutParams params3 = new RelativeLayout.LayoutParams(-2, -2);
		params3.addRule(RelativeLayout.RIGHT_OF, label.getId());
		params3.addRule(RelativeLayout.ALIGN_BASELINE, label.getId());
		params3.leftMargin = getPixelWith750(20);
		contentLayout.addView(statusView, params3);

		label = fifthLabel = new TextView(context);
		// The hashCode id serves only as the anchor for remarkView's rules.
		label.setId(label.hashCode());
		label.setText(UiStrings.rechargeToLabel);
		label.setGravity(Gravity.START);
		label.setTextColor(0xff909090);
		label.setTextSize(0, getPixelWith750(24));
		LayoutParams sixthParams = new RelativeLayout.LayoutParams(-2, -2);
		sixthParams.addRule(RelativeLayout.BELOW, fourthLabel.getId());
		sixthParams.topMargin = getPixelWith750(24);
		// This bottom margin spaces the card's end, since the outer padding has no bottom part.
		sixthParams.bottomMargin = getPixelWith750(30);
		sixthParams.leftMargin = padding;

		contentLayout.addView(label, sixthParams);

		remarkView = new TextView(context);
		remarkView.setId(261);
		remarkView.setTextSize(0, getPixelWith750(24));
		remarkView.setTextColor(Color.BLACK);
		LayoutParams params4 = new RelativeLayout.LayoutParams(-2, -2);
		params4.addRule(RelativeLayout.RIGHT_OF, label.getId());
		params4.leftMargin = getPixelWith750(20);
		params4.addRule(RelativeLayout.ALIGN_BASELINE, label.getId());
		contentLayout.addView(remarkView, params4);
	}

	@Override
	protected final void initWidgets(Context context) {
	}

	@Override
	protected final void initData() {
		// Only the action button sends clicks to onClick.
		actionButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// Taps that isFastClick flags are ignored.
		if (isFastClick()) {
			return;
		}
		if (v == actionButton) {
			// Closing an order needs confirmation: the dialog's confirm runs
			// RefundConfirmListener, which sends closeOrder for this view's order.
			ConfirmDialog dialog = new ConfirmDialog(getContext());
			dialog.show(UiStrings.tipTitle, UiStrings.confirmCancelOrderText,
					UiStrings.okText, UiStrings.cancelText,
					new RefundConfirmListener(this));
		}
	}
}
