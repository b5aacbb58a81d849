/*
 * Draws one exchangeable item in the welfare list and launches an SDK action from its button.
 * initView builds a white card with an icon, a one-line title, a coloured cost line and a badge in
 * the top-right corner, and bindItem fills these from a GameItem. initData registers this view as
 * the button's click listener, and onClick filters out fast taps before launching.
 */
package com.c3733.sdk.core.ui.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.GameItem;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 福利列表条目
 */
public final class WelfareItemView extends ScaledLinearLayout {

    private WelfareAdapter adapter;

    private ImageView icon;
    private TextView titleView;
    private TextView subtitleView;
    private TextView statusBadge;
    private TextView claimButton;

    private GameItem item;

    public WelfareItemView(Context context, WelfareAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected final void initWidgets(Context c) {

    }

    @Override
    protected final void initData() {
        // This dereferences claimButton, so it relies on the base class calling initView before
        // initData.
        this.claimButton.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context c) {
        // The card is 73dp tall, with 18dp side margins and 7dp vertical margins on a white
        // background rounded to 9dp.
        RelativeLayout g1 = new RelativeLayout(c);
        g1.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, dpToPx(9)));
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(73));
        lp1.setMargins(dpToPx(18), dpToPx(7), dpToPx(18), dpToPx(7));
        addView(g1, lp1);

        // The claim button is 73 by 25dp in the bottom-right corner. It is created before the
        // subtitle, whose LEFT_OF rule reads its id.
        claimButton = ViewFactory.createTextView(c, UiStrings.exchangeText, Color.WHITE, Gravity.CENTER, true, dpToPx(11));
        claimButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dpToPx(73), dpToPx(25));
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.rightMargin = dpToPx(13);
        lp2.bottomMargin = dpToPx(14);
        g1.addView(claimButton, lp2);

        icon = ViewFactory.createImageView(c, "ic_no_data");
        // The pale rounded drawable shows until bindItem loads the item's picture.
        icon.setImageDrawable(MenuItem.roundedColorDrawable(0xffe5f0ff, dpToPx(6)));
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(dpToPx(45), dpToPx(45));
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.leftMargin = dpToPx(11);
        g1.addView(icon, lp3);

        statusBadge = ViewFactory.createTextView(c, "", 0xff21b98a, Gravity.CENTER, false, dpToPx(10));
        // The badge takes its background from a cached drawable and sits in the top-right corner,
        // above the button.
        statusBadge.setBackgroundDrawable(ResourceLoader.getCachedDrawable("ic_welfare_day_limit"));
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(dpToPx(67), dpToPx(22));
        lp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        g1.addView(statusBadge, lp6);

        titleView = ViewFactory.createTextView(c, "", 0xff242840, Gravity.LEFT, true, dpToPx(14));
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        lp4.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
        // The title spans from the icon to the badge on one line, ending in an ellipsis when too
        // long.
        lp4.addRule(RelativeLayout.LEFT_OF, statusBadge.getId());
        lp4.topMargin = dpToPx(2);
        lp4.leftMargin = dpToPx(6);
        g1.addView(titleView, lp4);

        subtitleView = ViewFactory.createTextView(c, "", 0xff777777, Gravity.LEFT, false, dpToPx(12));
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp5.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());
        lp5.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
        // The subtitle sits on the icon's bottom edge, starts at the title's left edge and stops
        // at the claim button.
        lp5.addRule(RelativeLayout.LEFT_OF, claimButton.getId());
        lp5.bottomMargin = dpToPx(2);
        g1.addView(subtitleView, lp5);
    }

    public final void bindItem(GameItem item) {
        // A null item hides the row, and a non-null item makes it visible again.
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        this.item = item;
        setVisibility(VISIBLE);
        // The same pale drawable goes into both drawable slots of the image load.
        Drawable bg = MenuItem.roundedColorDrawable(0xffe5f0ff, dpToPx(6));
        ImageLoaderHelper.getInstance().loadImageWithPlaceholders(icon, item.gameTitlePic, bg, bg, null);
        String title = CommonUtils.isEmpty(item.title) ? "" : item.title;
        titleView.setText(title);
        // The cost line is HTML: needGold 200 gives the fixed prefix, then 200 in the highlight
        // colour, then coinsText. Html.fromHtml turns the font tag into a coloured span.
        String subtitle = "消耗<font color=#FF6B69>" + item.needGold + "</font>" + UiStrings.coinsText;
        subtitleView.setText(Html.fromHtml(subtitle));
        // Missing badge text becomes empty, so a recycled row does not keep the previous item's
        // badge.
        String badge = CommonUtils.isEmpty(item.redeemNumText) ? "" : item.redeemNumText;
        statusBadge.setText(badge);
    }

    @Override
    public final void onClick(View v) {
        // Fast taps are dropped first. Only claimButton launches, passing the row's context and a
        // fixed action code; the bound item is not passed along.
        if (isFastClick()) return;
        if (v == claimButton) {
            SdkLauncher.openAction(getContext(), 5001, true);
        }
    }
}
