/*
 * Builds a vertical row with an optional section title above a white rounded card, which holds a
 * picture, three single-line texts and a button. bindItem fills the row from a CardInfo. It sets
 * the title's visibility by comparing the card with the one above it, and picks the status text
 * and button label from cardPass and remain. Taps on the card and on the button both reach
 * onClick. onClick then either hands the card to the GiftListAdapter, to select it or to load a
 * code through loader, or copies an existing code and opens a GiftPopupView.
 */
package com.c3733.sdk.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.exchange.adapter.GiftListAdapter;
import com.c3733.sdk.core.ui.gift.GiftPopupView;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.view.round.RoundImageView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * One gift pack in the exchange list: the pack's class as a section title when it starts a new
 * class, then its picture, title, content and remaining count or code, and a button that takes a
 * code (or copies the code once taken). A tap on the row opens the pack's detail.
 */
public final class ExchangeItemView extends ScaledLinearLayout {

    private TextView sectionView;
    private LinearLayout cardLayout;
    private RoundImageView picView;
    private TextView titleView;
    private TextView bodyView;
    private TextView stateView;
    private TextView actionButton;

    /**
     * Receives both the tap on the card and the request to load a code.
     */
    private final GiftListAdapter adapter;
    /**
     * Passed unchanged to adapter.loadItem; the row never calls it itself.
     */
    private final Callback loader;
    /**
     * The card last given to bindItem; it is null before the first bind or after a null one, and
     * onClick reads it.
     */
    private CardInfo card;

    public ExchangeItemView(Context context, GiftListAdapter adapter, Callback loader) {
        super(context);
        this.adapter = adapter;
        this.loader = loader;
    }

    /**
     * Silences lint about colour values passed where resource ids are expected; every colour here
     * is a literal ARGB int.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        setOrientation(VERTICAL);

        // Stays hidden until bindItem finds a new class with a non-empty name.
        sectionView = ViewFactory.createTextView(context, "", 0xFF121212, Gravity.LEFT, true, designToPx(28));
        sectionView.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.leftMargin = designToPx(30);
        params.topMargin = designToPx(20);
        addView(sectionView, params);

        cardLayout = new LinearLayout(context);
        cardLayout.setOrientation(HORIZONTAL);
        cardLayout.setGravity(Gravity.CENTER_VERTICAL);
        cardLayout.setPadding(designToPx(24), designToPx(24), designToPx(24), designToPx(24));
        cardLayout.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, designToPx(24)));
        params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(designToPx(20), designToPx(10), designToPx(20), designToPx(10));
        addView(cardLayout, params);

        picView = new RoundImageView(context, designToPx(12));
        // The picture is a fixed 100 by 100 design units; bindItem loads titlePic into it.
        cardLayout.addView(picView, new LinearLayout.LayoutParams(designToPx(100), designToPx(100)));

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        // The texts take the width the picture and the button leave.
        params = new LinearLayout.LayoutParams(0, -2, 1.0f);
        params.leftMargin = designToPx(20);
        params.rightMargin = designToPx(20);
        cardLayout.addView(textColumn, params);

        titleView = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, designToPx(28));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        bodyView = ViewFactory.createTextView(context, "", 0xFF767575, Gravity.LEFT, false, designToPx(22));
        bodyView.setSingleLine(true);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = designToPx(8);
        textColumn.addView(bodyView, params);

        stateView = ViewFactory.createTextView(context, "", 0xFFFE6600, Gravity.LEFT, false, designToPx(22));
        stateView.setSingleLine(true);
        stateView.setEllipsize(TextUtils.TruncateAt.END);
        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = designToPx(8);
        textColumn.addView(stateView, params);

        // This first label and enabled state are overwritten on every non-null bind.
        actionButton = ViewFactory.createButton(context, 0xFF3CD279, 0xFF32B869, Color.WHITE, designToPx(12),
                UiStrings.exchangeText);
        cardLayout.addView(actionButton, new LinearLayout.LayoutParams(designToPx(124), designToPx(54)));
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    /**
     * Needs initView to have run, since both views wired here are created there. One listener
     * serves both views, and onClick tells them apart by identity.
     */
    @Override
    protected final void initData() {
        cardLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    /**
     * Shows card; previous is the card of the row above (null for the first row): the class title
     * shows only where the class changes.
     */
    public final void bindItem(CardInfo current, CardInfo previous) {
        // Stored before the null check, so a null bind makes later clicks do nothing.
        card = current;
        if (current == null) {
            return;
        }
        // Example: cards with classId A, A, B show the title on rows one and three only. The else
        // branch also hides the title on a reused row, which would otherwise keep a title from an
        // earlier bind.
        boolean newClass = previous == null || !TextUtils.equals(previous.classId, current.classId);
        if (newClass && !CommonUtils.isEmpty(current.className)) {
            sectionView.setText(current.className);
            sectionView.setVisibility(VISIBLE);
        } else {
            sectionView.setVisibility(GONE);
        }
        ImageLoaderHelper.getInstance().loadImage(picView, current.titlePic);
        titleView.setText(current.title);
        bodyView.setText(current.cardBody);
        // cardPass is checked before remain, so a code already taken shows even when remain is 0.
        if (!CommonUtils.isEmpty(current.cardPass)) {
            // Taken: the code shows and the button copies it.
            stateView.setText(UiStrings.giftCodeText + ": " + current.cardPass);
            actionButton.setText(UiStrings.copyText);
            actionButton.setEnabled(true);
        } else if (current.remain <= 0) {
            stateView.setText(UiStrings.remainingText + ": 0");
            actionButton.setText(UiStrings.allClaimedText);
            actionButton.setEnabled(false);
        } else {
            stateView.setText(UiStrings.remainingText + ": " + current.remain);
            actionButton.setText(UiStrings.exchangeText);
            actionButton.setEnabled(true);
        }
    }

    @Override
    public final void onClick(View v) {
        if (card == null) {
            return;
        }
        if (v == cardLayout) {
            adapter.notifySelected(card);
        } else if (v == actionButton) {
            // The branch is chosen from the card at click time and matches the label bindItem set:
            // with no code the adapter is asked to load one, otherwise the existing code is
            // copied.
            if (CommonUtils.isEmpty(card.cardPass)) {
                adapter.loadItem(card, loader);
            } else {
                ClipboardUtil.copy(getContext(), card.cardPass);
                new GiftPopupView(getContext()).setGift(card);
            }
        }
    }
}
