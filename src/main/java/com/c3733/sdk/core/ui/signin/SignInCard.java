/*
 * Builds a white rounded sign-in card: an image on the left, two single-line texts in the middle
 * and a pill button on the right, all inside one RelativeLayout. initView creates the views once,
 * and bindData later fills them from a SignInPrize or hides the whole card when given null. The
 * button's look depends on info.status. Each bind installs a new SignInClickListener that holds
 * this card and the bound prize, so taps go through that listener rather than this class's empty
 * onClick.
 */
package com.c3733.sdk.core.ui.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.SignInPrize;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class SignInCard extends ScaledLinearLayout {
	private final RecordAdapter callback;
	private SignInPrize info;
	private ImageView icon;
	private TextView daysText;
	private TextView descText;
	private TextView signButton;
	
	public SignInCard(Context context, RecordAdapter callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	protected final void initData() {
		
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected final void initView(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, dpToPx(9)));
		// Width -1 is MATCH_PARENT. The height is fixed at 72 dp, and the margins inset the card
		// 18 dp from the sides and 7 dp from its neighbours.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, dpToPx(72));
		layoutParam.setMargins(dpToPx(18), dpToPx(7), dpToPx(18), dpToPx(7));
		addView(layout, layoutParam);
		
		// The button is created with the gradient look and the default sign-in label; bindData
		// replaces both the text and the background according to the status.
		signButton = ViewFactory.createTextView(context, UiStrings.signIn, Color.WHITE, Gravity.CENTER, true, dpToPx(12));
		signButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
		RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(dpToPx(68), dpToPx(30));
		buttonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParam.rightMargin = dpToPx(10);
		layout.addView(signButton, buttonParam);
		
		icon = ViewFactory.createImageView(context, "ic_no_data");
		// This rounded light-blue fill shows until bindData loads a real image, and bindData
		// builds the same kind of drawable as its placeholder.
		icon.setImageDrawable(MenuItem.roundedColorDrawable(0xffe5f0ff, dpToPx(6)));
		RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(dpToPx(40), dpToPx(40));
		iconParam.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParam.leftMargin = dpToPx(11);
		layout.addView(icon, iconParam);
		
		daysText = ViewFactory.createTextView(context, "", 0xff443e5b, Gravity.LEFT, true, dpToPx(16));
		daysText.setMaxLines(1);
		daysText.setEllipsize(TruncateAt.END);
		RelativeLayout.LayoutParams daysParam = new RelativeLayout.LayoutParams(-1, -2);
		// RIGHT_OF and LEFT_OF pin the title between the icon and the button, so with width -1 it
		// takes only the space between them and ellipsizes at the end instead of running under the
		// button.
		daysParam.addRule(RelativeLayout.RIGHT_OF, icon.getId());
		daysParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		daysParam.addRule(RelativeLayout.LEFT_OF, signButton.getId());
		daysParam.topMargin = dpToPx(15);
		daysParam.leftMargin = dpToPx(6);
		layout.addView(daysText, daysParam);
		
		descText = ViewFactory.createTextView(context, "", 0xcc534c6f, Gravity.LEFT, false, dpToPx(11));
		descText.setMaxLines(1);
		descText.setEllipsize(TruncateAt.END);
		RelativeLayout.LayoutParams descParam = new RelativeLayout.LayoutParams(-1, -2);
		descParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The line is aligned under the title's left edge, kept left of the button and anchored to
		// the bottom, so the two lines sit 15 dp in from the top and bottom of the 72 dp card.
		descParam.addRule(RelativeLayout.ALIGN_LEFT, daysText.getId());
		descParam.addRule(RelativeLayout.LEFT_OF, signButton.getId());
		descParam.bottomMargin = dpToPx(15);
		layout.addView(descText, descParam);
	}

	@Override
	protected final void initWidgets(Context context) {
		
	}

	@SuppressLint({ "DefaultLocale", "ResourceAsColor" })
	public final void bindData(SignInPrize info) {
		// Null hides the card with GONE so it takes no space; the views keep whatever content an
		// earlier bind gave them.
		if (info == null) {
			setVisibility(View.GONE);
			return;
		}
		
		setVisibility(View.VISIBLE);
		this.info = info;
		// One fresh drawable serves as both the loading and the error placeholder, matching the
		// rounded fill set in initView.
		final Drawable placeholder = MenuItem.roundedColorDrawable(0xffe5f0ff, dpToPx(6));
		ImageLoaderHelper.getInstance().loadImageWithPlaceholders(icon, info.img, placeholder, placeholder, null);
		// Formats info.day into the cumulative sign-in label, e.g. a day value of 5 gives 累计签到5天.
		daysText.setText(String.format("累计签到%d天", info.day));
		// An info text that CommonUtils.isEmpty treats as empty clears the line rather than
		// keeping text from an earlier bind.
		descText.setText(CommonUtils.isEmpty(info.info) ? "" : info.info);
		// Status 0 gives an outlined white pill with muted text, 1 a flat grey pill and 2 the
		// gradient pill. Any other value keeps the button's previous background and text color,
		// which on the first bind is the gradient from initView.
		switch (info.status) {
		case 0:
			signButton.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(Color.WHITE, dpToPx(41), dpToPx(1), 0x33534c6f));
			signButton.setTextColor(0xcc534c6f);
			break;
		case 1:
			signButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffd8d7e0, dpToPx(41)));
			signButton.setTextColor(Color.WHITE);
			break;
		case 2:
			signButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
			signButton.setTextColor(Color.WHITE);
			break;
		}
		signButton.setText(info.buttonText);
		// A new listener is created on every non-null bind and captures that prize, so a tap acts
		// on the status of the latest non-null bind.
		signButton.setOnClickListener(new SignInClickListener(this, info));
	}
	@Override
	public final void onClick(View v) {
		
	}

}
