/*
 * Renders one gift card inside a rounded card: a title, a description, a code and a copy button,
 * with alternate styling for one card class. initView builds the widget tree once, and initData
 * then attaches click handling to the copy button and to the whole item. bindGift fills and
 * restyles those same widgets for each card, so one instance can be rebound many times. Tapping
 * copy puts the code on the clipboard, and tapping elsewhere reports the bound card to the adapter
 * given in the constructor.
 */
package com.c3733.sdk.core.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.exchange.adapter.RecordListAdapter;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class GiftItemView2 extends ScaledLinearLayout {

    private LinearLayout cardLayout;
    private TextView titleView;
    private TextView codeView;
    private TextView codeLabel;
    private TextView svipLabel;
    private TextView copyButton;
    private View divider;
    private TextView bodyView;
    /**
     * Holds the last card passed to bindGift. It stays null until the first non-null bind, and
     * while it is null both click actions do nothing.
     */
    private CardInfo gift;
    private RecordListAdapter selectListener;

    public GiftItemView2(Context context, RecordListAdapter host) {
        super(context);
        this.selectListener = host;
    }

    @Override
    protected final void initData() {
        // This uses copyButton, so it relies on initView having created it. Otherwise it throws
        // NullPointerException.
        this.copyButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.cardLayout = new LinearLayout(context);
        this.cardLayout.setOrientation(LinearLayout.VERTICAL);
        // The card has only right and bottom padding, and its children take a left margin of 26
        // instead. This lets the SVIP label sit flush in the top-left corner.
        this.cardLayout.setPadding(0, 0, this.designToPx(26), this.designToPx(20));
        this.cardLayout.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, (float) this.designToPx(24)));
        // The label starts visible, and bindGift hides it for cards outside the SVIP class.
        this.svipLabel = ViewFactory.createTextView(context, UiStrings.svipExclusiveText, -9092096, Gravity.CENTER, true, this.dpToPx(8.0F));
        this.svipLabel.setBackgroundDrawable(ResourceLoader.getCachedDrawable("label_gift_svip"));
        this.svipLabel.setPadding(this.designToPx(18), this.designToPx(6), this.designToPx(18), this.designToPx(6));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        this.cardLayout.addView(this.svipLabel, params);
        LinearLayout titleRow = new LinearLayout(this.getContext());
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        this.titleView = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, this.designToPx(30));
        // Title and body are each capped at two lines with a trailing ellipsis, so long text
        // cannot make the card taller.
        this.titleView.setMaxLines(2);
        this.titleView.setLineSpacing(this.designToPx(5), 1.0F);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = this.designToPx(20);
        params.leftMargin = this.designToPx(26);
        titleRow.addView(this.titleView, params);
        params = new LinearLayout.LayoutParams(-2, -2);
        this.cardLayout.addView(titleRow, params);
        this.bodyView = ViewFactory.createTextView(context, "", -9013899, Gravity.LEFT, false, this.designToPx(24));
        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = this.designToPx(16);
        params.leftMargin = this.designToPx(26);
        this.bodyView.setEllipsize(TextUtils.TruncateAt.END);
        this.bodyView.setMaxLines(2);
        this.bodyView.setLineSpacing(this.designToPx(5), 1.0F);
        this.cardLayout.addView(this.bodyView, params);
        this.divider = new View(context);
        this.divider.setBackgroundColor(-1315861);
        params = new LinearLayout.LayoutParams(-1, this.designToPx(2));
        params.leftMargin = this.designToPx(26);
        params.topMargin = this.designToPx(20);
        this.cardLayout.addView(this.divider, params);
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        codeRow.setPadding(this.designToPx(26), this.designToPx(20), 0, 0);
        View iconView = ViewFactory.createImageView(context, "ic_gift_left");
        codeRow.addView(iconView, new LinearLayout.LayoutParams(this.designToPx(40), this.designToPx(40)));
        params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = this.designToPx(8);
        // codeLabel and codeView share one params object, so both get the same left margin of 8.
        this.codeLabel = ViewFactory.createLabel(context, UiStrings.giftCodeLabel + "：", Color.BLACK, this.designToPx(26));
        codeRow.addView(this.codeLabel, params);
        this.codeView = ViewFactory.createLabel(context, "", -104960, this.designToPx(26));
        codeRow.addView(this.codeView, params);
        // A zero-width spacer with weight 1 takes the leftover width. This pushes the copy button
        // to the right edge whatever the code's length.
        Space spacer = new Space(context);
        params = new LinearLayout.LayoutParams(0, -2, 1.0F);
        codeRow.addView(spacer, params);
        this.copyButton = ViewFactory.createLabel(context, UiStrings.copyButtonText, -1512205, this.designToPx(24));
        this.copyButton.setPadding(this.designToPx(20), this.designToPx(6), this.designToPx(20), this.designToPx(6));
        // The text is white in the state set listed first and uses the second color otherwise. The
        // same setup is repeated in the plain branch of bindGift.
        ColorStateList copyColors = new ColorStateList(new int[][]{{16842919}, new int[0]}, new int[]{Color.WHITE, -12791175});
        this.copyButton.setTextColor(copyColors);
        this.copyButton.setBackgroundDrawable(MenuItem.pressableStrokeDrawable(-12791175, -12791175, this.designToPx(8)));
        params = new LinearLayout.LayoutParams(-2, -2);
        codeRow.addView(this.copyButton, params);
        params = new LinearLayout.LayoutParams(-1, -2);
        this.cardLayout.addView(codeRow, params);
        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = this.designToPx(10);
        params.bottomMargin = this.designToPx(10);
        params.leftMargin = this.designToPx(20);
        params.rightMargin = this.designToPx(20);
        this.addView(this.cardLayout, params);
    }

    @SuppressLint("ResourceAsColor")
    public final void bindGift(CardInfo card) {
        // A null card is ignored, and the previous card and its styling stay in place.
        if (card != null) {
            this.gift = card;
            this.titleView.setText(card.title);
            this.bodyView.setText(card.cardBody);
            this.codeView.setText(card.cardPass);
            // The title's params are edited in place and reapplied after the branch so the new top
            // margin takes effect.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
            ColorStateList copyColors;
            // Class "23" cards get the SVIP styling.
            if (card.classId.equals("23")) {
                this.cardLayout.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_gift_svip"));
                this.titleView.setTextColor(-9092083);
                this.bodyView.setTextColor(-6199024);
                this.codeLabel.setTextColor(-9092083);
                this.copyButton.setTextColor(Color.WHITE);
                this.copyButton.setBackgroundDrawable(MenuItem.horizontalGradient(-24832, -104960, this.designToPx(12)));
                this.divider.setBackgroundColor(-2076);
                this.svipLabel.setVisibility(View.VISIBLE);
                // The margin is smaller here because the visible SVIP label already sits above the
                // title. Plain cards hide the label and use 20.
                titleParams.topMargin = this.designToPx(10);
            } else {
                this.cardLayout.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, (float) this.designToPx(24)));
                this.titleView.setTextColor(Color.BLACK);
                this.bodyView.setTextColor(-9013899);
                this.codeLabel.setTextColor(Color.BLACK);
                // Each branch sets every property the other one changes. A recycled view rebound
                // between the two card kinds therefore keeps no stale colors, backgrounds or label
                // visibility.
                copyColors = new ColorStateList(new int[][]{{16842919}, new int[0]}, new int[]{Color.WHITE, -12791175});
                this.copyButton.setTextColor(copyColors);
                this.copyButton.setBackgroundDrawable(MenuItem.pressableStrokeDrawable(-12791175, -12791175, this.designToPx(8)));
                this.divider.setBackgroundColor(-1315861);
                this.svipLabel.setVisibility(View.GONE);
                titleParams.topMargin = this.designToPx(20);
            }

            // Reapplying the params makes the view lay out again with the changed margin.
            this.titleView.setLayoutParams(titleParams);
        }

    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    public final void onClick(View view) {
        // Copy works only once a card is bound. It puts cardPass on the clipboard and then builds
        // a GiftPopupView for the same card.
        if (view == this.copyButton) {
            if (this.gift != null) {
                ClipboardUtil.copy(this.getContext(), this.gift.cardPass);
                GiftPopupView request = new GiftPopupView(this.getContext());
                request.setGift(this.gift);
            }
        } else if (view == this && this.gift != null && this.selectListener != null) {
            this.selectListener.notifySelected(this.gift);
        }
    }
}
