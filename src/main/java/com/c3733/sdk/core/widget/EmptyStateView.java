/*
 * Placeholder shown when there is no data: a vertically centered icon with a gray message under
 * it. It gives itself AbsListView.LayoutParams 600 design units tall, which is the params type a
 * ListView expects for its children. setMessage replaces the default no-data text.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class EmptyStateView extends ScaledLinearLayout {
	private ImageView icon;
	private TextView messageText;

	public EmptyStateView(Context context) {
		super(context);
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(-1, designToPx(600));
		setLayoutParams(param);

		icon = ViewFactory.createImageView(context, "ic_no_data");
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(designToPx(320), designToPx(218));
		addView(icon, iconParams);

		messageText = ViewFactory.createTextView(context, UiStrings.noDataText, 0xffb1b1b1, designToPx(22));
		// Top padding on the text, rather than a margin, puts it 32 units below the icon.
		messageText.setPadding(0, designToPx(32), 0, 0);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(-2, -2);
		addView(messageText, textParam);
	}

	@Override
	protected final void initWidgets(Context context) {

	}
	
	/**
	 * Needs initView to have run first, since messageText is created there.
	 */
	public final void setMessage(String text) {
		messageText.setText(text);
	}

	@Override
	public final void onClick(View v) {
		
	}

}
