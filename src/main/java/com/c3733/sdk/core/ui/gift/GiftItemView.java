/*
 * Renders one gift card as a light grey rounded box with the title on the first line and the
 * formatted code on the second. GiftListAdapter creates it with itself as adapter, and setGift
 * fills the texts. A tap on the row goes to the adapter's itemListener with the card last set.
 */
package com.c3733.sdk.core.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 礼包列表项视图, 展示礼包名和礼包码
 */
public final class GiftItemView extends ScaledLinearLayout {

    private TextView titleView;
    private TextView contentView;

    /**
     * Last non-null card passed to setGift; stays null until then, and a tap before that sends
     * null to the listener.
     */
    private CardInfo gift;
    private GiftListAdapter adapter;

    public GiftItemView(Context context, GiftListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initWidgets(Context context) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Reacts only when the row itself is clicked, and only if the adapter and its itemListener
        // exist, so rows built without a listener ignore taps.
        if (this == v && adapter != null) {
            if (adapter.itemListener != null) {
                adapter.itemListener.onItemSelected(gift);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {
        setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView(Context context) {
        // Both text views are single-line with an end ellipsis, so a long title or code is cut
        // instead of making the row taller.
        LinearLayout.LayoutParams rlp;
        LinearLayout box = new LinearLayout(getContext());
        rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        box.setBackgroundDrawable(MenuItem.roundedDrawable(Color.parseColor("#f9f9f9"), (float) dpToPx(11)));
        box.setGravity(Gravity.LEFT);
        box.setOrientation(VERTICAL);
        box.setPadding(dpToPx(8), dpToPx(5), dpToPx(8), dpToPx(5));
        rlp.leftMargin = dpToPx(14);
        rlp.rightMargin = dpToPx(14);
        addView(box, rlp);
        titleView = ViewFactory.createStyledTextView(getContext(), "", 0xFF121212, Gravity.LEFT, true, dpToPx(12));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        box.addView(titleView, linearLayoutParams);
        contentView = ViewFactory.createStyledTextView(getContext(), "", 0xFF121212, Gravity.LEFT, false, dpToPx(11));
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = dpToPx(4);
        box.addView(contentView, linearLayoutParams);
    }

    /**
     * A null card leaves the field and both texts as they were, so a recycled row handed a null
     * entry keeps showing its previous card. The code is inserted into giftCodeHtmlFormat and
     * parsed as HTML.
     */
    public void setGift(CardInfo gift) {
        if (gift != null) {
            this.gift = gift;
            titleView.setText(this.gift.title);
            contentView.setText(Html.fromHtml(String.format(UiStrings.giftCodeHtmlFormat, this.gift.cardPass)));
        }
    }
}
