/*
 * A clickable rounded promo strip whose text joins a prefix, a package label from PackageRegistry
 * and a suffix. Tapping it opens SdkLauncher action 0. It starts hidden when LocalPrefs reports
 * the push service available, and refreshVisibility can only make it visible, so owners hide it
 * themselves with setVisibility(GONE).
 */
package com.c3733.sdk.core.ui.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.PackageRegistry;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class InviteBanner extends ScaledLinearLayout {

	public InviteBanner(Context context) {
		super(context);
	}

	@Override
	protected final void initData() {
		setOnClickListener(this);
	}

	@Override
	@SuppressLint("SetTextI18n")
	protected final void initView(Context context) {
		// The banner gets its own id so that sibling RelativeLayout rules, such as
		// CouponListPanel's ABOVE, can refer to it.
		setId(hashCode());
		setOrientation(VERTICAL);
		setPadding(designToPx(20), designToPx(10), designToPx(20), 0);

		TextView tip = ViewFactory.createText(context, UiStrings.gameBoxPromoText, 0xff21b98a, designToPx(24));
		tip.setBackgroundDrawable(MenuItem.roundedDrawable(Color.parseColor("#1a3cd279"), (float) designToPx(55)));
		LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(70));
		tipLp.setMargins(designToPx(90), 0, designToPx(90), 0);
		addView(tip, tipLp);

		String packageLabel = PackageRegistry.findPackageLabel();
		// TextUtils.isEmpty covers both null and "", so either result falls back to the default
		// name.
		if (TextUtils.isEmpty(packageLabel))
			packageLabel = UiStrings.gameBoxName;

		tip.setText(UiStrings.comePrefixText + packageLabel + UiStrings.moreWelfareSuffixText);

		LocalPrefs.getInstance();
		// Visibility is checked only here and in refreshVisibility. A later change in push
		// availability is seen only when refreshVisibility is called.
		if (LocalPrefs.isPushServiceAvailable())
			setVisibility(GONE);
	}

	@Override
	protected final void initWidgets(Context context) {

	}

	public final void refreshVisibility() {

		LocalPrefs.getInstance();
		// Only ever sets VISIBLE. When the push service is available, the current visibility is
		// left as it is.
		if (!LocalPrefs.isPushServiceAvailable())
			setVisibility(VISIBLE);
	}

	@Override
	public final void onClick(View view) {
		SdkLauncher.openAction(getContext(), 0, false);
	}
}
