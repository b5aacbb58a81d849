/*
 * Builds a centered white card that shows one gift's code and its usage text, with a copy button,
 * and shows itself inside a GiftDialog. setGift stores the card, fills the code and the
 * HTML-rendered cardText, creates the dialog on first use and shows it on each call. Pressing the
 * button copies cardPass to the clipboard with a toast and dismisses the dialog. Sizes throughout
 * come from getPixelWith750.
 */
package com.c3733.sdk.core.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget.dialog.GiftDialog;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 礼包领用详情弹出窗口, 复制口令并提示
 */
public final class GiftPopupView extends ScaledRelativeLayout {

    private TextView codeView;
    private TextView descView;
    private TextView confirmButton;

    /**
     * Card last given to setGift, possibly null; onClick reads it for the copy.
     */
    private CardInfo gift;
    /**
     * Created on the first setGift and reused for later ones.
     */
    private GiftDialog dialog;

    public GiftPopupView(Context context) {
        super(context);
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
        // With no card the copy is skipped but the dialog still closes.
        if (v == confirmButton) {
            if (gift != null) {
                ClipboardUtil.copyText(getContext(), gift.cardPass);
                CommonUtils.showToast(UiStrings.giftCodeCopiedText);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {
        // Requires initView to have created confirmButton.
        confirmButton.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView(Context context) {
        // The card is 600 units wide and centered in this layout; its height follows the content.
        int contentWidth = getPixelWith750(600);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, (float) getPixelWith750(20)));
        container.setPadding(getPixelWith750(30), 0, getPixelWith750(30), 0);
        addView(container, rlp);

        TextView titleView = ViewFactory.createTextView(context, UiStrings.giftCodeText, Color.BLACK, getPixelWith750(36));
        Drawable giftIcon = ResourceLoader.getCachedDrawable("ic_gift_icon");
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 36-unit
        // square first; the cached drawable must exist for this call.
        giftIcon.setBounds(0, 0, getPixelWith750(36), getPixelWith750(36));
        titleView.setCompoundDrawables(giftIcon, null, null, null);
        titleView.setCompoundDrawablePadding(getPixelWith750(16));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getPixelWith750(32);
        container.addView(titleView, lp);

        // Starts with giftCodeText as a placeholder until setGift puts cardPass here.
        codeView = ViewFactory.createStyledTextView(context, UiStrings.giftCodeText, Color.BLACK, Gravity.LEFT, false, getPixelWith750(26));
        codeView.setPadding(getPixelWith750(18), getPixelWith750(16), getPixelWith750(16), getPixelWith750(18));
        codeView.setBackgroundDrawable(MenuItem.roundedColorDrawable(0xFFF5F5F5, (float) getPixelWith750(12)));
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getPixelWith750(20);
        container.addView(codeView, lp);

        // Starts with usageInstructionsText, replaced by the card's own cardText in setGift.
        descView = ViewFactory.createStyledTextView(context, UiStrings.usageInstructionsText, 0xFF767575, Gravity.LEFT, false, getPixelWith750(24));
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = getPixelWith750(26);
        container.addView(descView, lp);

        confirmButton = ViewFactory.createStyledTextView(context, UiStrings.copyGiftCodeText, Color.WHITE, Gravity.CENTER, false, getPixelWith750(26));
        // Start and end colors are the same, so the gradient gives a solid green rounded button.
        confirmButton.setBackgroundDrawable(MenuItem.horizontalGradient(0xFF3CD279, 0xFF3CD279, getPixelWith750(12)));
        confirmButton.setPadding(0, getPixelWith750(14), 0, getPixelWith750(14));
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getPixelWith750(70));
        lp.topMargin = getPixelWith750(50);
        lp.bottomMargin = getPixelWith750(44);
        container.addView(confirmButton, lp);
    }

    /**
     * 设置礼包信息并显示对话框
     *
     * @param gift 礼包数据
     */
    public void setGift(CardInfo gift) {
        // A null card is stored and leaves the previous texts on screen, but the dialog is still
        // shown.
        this.gift = gift;
        if (gift != null) {
            codeView.setText(gift.cardPass);
            descView.setText(Html.fromHtml(gift.cardText));
        }
        // Style 0 and the false flag are applied once, at creation.
        if (dialog == null) {
            dialog = new GiftDialog(getContext(), false);
            dialog.setStyle(0);
        }
        dialog.show(this);
    }
}
