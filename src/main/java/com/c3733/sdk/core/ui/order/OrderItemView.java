/*
 * Builds one order row as a white card with rounded corners and fills it from a DetailItem.
 * initView creates every widget once: a top row with a rounded image, a title, a status, a price
 * and an action button, then a hidden gift-code row with a copy tag, then a hidden remark line.
 * bind can run many times on the same row. Each time it sets the texts, picks which extra row is
 * visible from the item type, and installs fresh click listeners that hold this row, the callback
 * and the item. The action button reports code 0 and a tap on the whole card reports code 1.
 */
package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.view.round.RoundImageView;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class OrderItemView extends ScaledRelativeLayout {

    public OrderItemView(Context context) {
        super(context);
    }

    /**
     * bind reads every one of these fields, so initView must create them before the first bind.
     */
    private ImageView imageView;
    private TextView titleText;
    private TextView priceText;
    private LinearLayout giftRow;
    private TextView giftLabel;
    private TextView tagText;
    private TextView remarkText;
    private TextView statusText;
    private TextView actionButton;

    /**
     * Left empty because initView builds every widget.
     */
    @Override
    protected final void initWidgets(Context context) {

    }

    @Override
    protected final void initData() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setId(root.hashCode());
        // Orientation 1 is vertical, so the top row, the gift row and the remark line stack
        // downward in the card.
        root.setOrientation(1);
        root.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, getPixelWith750(24)));
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each card has margins of 15 above and 15 below, so two neighbouring cards are 30 apart
        // and each card is inset 30 on both sides.
        rootLayoutParams.setMargins(getPixelWith750(30), getPixelWith750(15), getPixelWith750(30), getPixelWith750(15));
        this.addView(root, rootLayoutParams);
        RelativeLayout topRow = new RelativeLayout(context);
        // -1 and -2 mean MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        root.addView(topRow, topLayoutParams);
        imageView = new RoundImageView(context, getPixelWith750(12));
        // The image needs an id because the title and price layout rules anchor to it by id.
        imageView.setId(imageView.hashCode());
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(getPixelWith750(120), getPixelWith750(120));
        imgLayoutParams.leftMargin = getPixelWith750(25);
        imgLayoutParams.topMargin = getPixelWith750(25);
        imgLayoutParams.bottomMargin = getPixelWith750(25);
        topRow.addView(imageView, imgLayoutParams);
        actionButton = ViewFactory.createTextView(context, UiStrings.detailText, Color.WHITE, Gravity.CENTER, true, dpToPx(11.0F));
        actionButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(5.0F)));
        RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(dpToPx(60.0F), dpToPx(26.0F));
        actionLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionLayoutParams.rightMargin = dpToPx(12.0F);
        // The button is centred vertically at the right edge, and the title's LEFT_OF rule keeps
        // the title text clear of it.
        topRow.addView(actionButton, actionLayoutParams);
        titleText = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, dpToPx(14.0F));
        titleText.setMaxLines(1);
        // The title is limited to one line with an end ellipsis, so a long title cannot push the
        // status and price lines down.
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
        titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        titleLayoutParams.leftMargin = dpToPx(8.0F);
        titleLayoutParams.rightMargin = dpToPx(4.0F);
        topRow.addView(titleText, titleLayoutParams);
        statusText = ViewFactory.createTextView(context, "", Color.parseColor("#909090"), Gravity.LEFT, false, dpToPx(11.0F));
        statusText.setMaxLines(1);
        statusText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams statusLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
        statusLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, titleText.getId());
        // The status has the same horizontal span as the title and is centred vertically in the
        // top row. It sits between the title, aligned to the image top, and the price, aligned to
        // the image bottom.
        statusLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topRow.addView(statusText, statusLayoutParams);
        priceText = ViewFactory.createTextView(context, "", Color.parseColor("#909090"), Gravity.LEFT, false, dpToPx(11.0F));
        priceText.setMaxLines(1);
        priceText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams priceLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        priceLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
        priceLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, titleText.getId());
        // Aligning the price to the bottom of the 120-unit image finishes the three-line stack
        // beside the picture: title at the top, status in the middle, price at the bottom.
        priceLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        topRow.addView(priceText, priceLayoutParams);
        // The gift row and the remark line both use these paddings. A left padding of 25 matches
        // the image's left margin, so their text lines up with the picture.
        int horizontal = getPixelWith750(25);
        int vertical = getPixelWith750(15);
        giftRow = new LinearLayout(context);
        giftRow.setPadding(horizontal, vertical, horizontal, vertical);
        giftRow.setGravity(Gravity.CENTER_VERTICAL);
        giftRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams giftRowLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        root.addView(giftRow, giftRowLayoutParams);
        giftLabel = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, dpToPx(12.0F));
        giftLabel.setCompoundDrawablePadding(getPixelWith750(10));
        Drawable drawable = ResourceLoader.getCachedDrawable("ic_gift_left");
        // setCompoundDrawables draws the drawable at its own bounds, so the bounds must be set
        // first; here they make a 30 by 30 icon to the left of the label.
        drawable.setBounds(0, 0, getPixelWith750(30), getPixelWith750(30));
        giftLabel.setCompoundDrawables(drawable, null, null, null);
        LinearLayout.LayoutParams giftLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        giftRow.addView(giftLabel, giftLayoutParams);
        tagText = ViewFactory.createTagView(context, UiStrings.copyButtonText, Color.DKGRAY, dpToPx(10.0F));
        tagText.setBackgroundDrawable(MenuItem.roundedDrawable(0xFFEEEEEE, dpToPx(5.0F)));
        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(dpToPx(29.0F), dpToPx(16.0F));
        tagLayoutParams.leftMargin = getPixelWith750(15);
        giftRow.addView(tagText, tagLayoutParams);
        // The gift row starts hidden, and only bind shows it.
        giftRow.setVisibility(View.GONE);
        remarkText = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, false, dpToPx(11.0F));
        LinearLayout.LayoutParams remarkLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        remarkText.setPadding(horizontal, vertical, horizontal, vertical);
        root.addView(remarkText, remarkLayoutParams);
        // The remark line starts hidden; bind shows it only for type 4 items.
        remarkText.setVisibility(View.GONE);
    }

    /**
     * Every branch of the switch sets the visibility of both the gift row and the remark line, so
     * a reused row never keeps the extra rows of the item it showed before.
     */
    @SuppressLint("SetTextI18n")
	public final void bind(DetailItem item, BiCallback callback) {
        // A reused row drops the previous order's picture; an empty url also drops its pending load.
        imageView.setImageDrawable(null);
        ImageLoaderHelper.getInstance().loadImage(imageView, item.imageUrl);
        titleText.setText(item.title);
        statusText.setText(item.status);
        priceText.setText(UiStrings.rechargeAmountText + "：" + item.price);
        // The font tag colours only the price with item.priceColor. For example, a price of 6 with
        // priceColor #FF0000 shows the label, a full-width colon, and a red 6.
        priceText.setText(Html.fromHtml(UiStrings.rechargeAmountText + "：<font color=" + item.priceColor + ">" + item.price + "</font>"));
        // type 3 may show a gift code row, type 4 shows a remark
        switch (item.type) {
            case 3:
                remarkText.setVisibility(View.GONE);
                if (!CommonUtils.isEmpty(item.giftCode)) {
                    giftRow.setVisibility(View.VISIBLE);
                    // The gift code is shown in a fixed orange after the label.
                    giftLabel.setText(Html.fromHtml(UiStrings.giftCodeLabel + "：<font color=#FE6600>" + item.giftCode + "</font>"));
                } else {
                    giftRow.setVisibility(View.GONE);
                }
                break;
            case 4:
                giftRow.setVisibility(View.GONE);
                remarkText.setVisibility(View.VISIBLE);
                remarkText.setText(UiStrings.remarkLabel + "：" + item.remark);
                break;
            // Any type other than 3 or 4 hides both extra rows, so the card shows only its top
            // row.
            default:
                giftRow.setVisibility(View.GONE);
                remarkText.setVisibility(View.GONE);
                break;
        }
        // The listeners are created again on each bind, so a tap always reports the item bound
        // most recently and never one from an earlier bind of this row.
        tagText.setOnClickListener(new OrderItemClickListener(this, item));
        actionButton.setOnClickListener(new OrderButtonClickListener(this, callback, item));
        // A tap anywhere on the card reports code 1 for the item. The tab callbacks turn code 1
        // into a popup or dialog keyed by item.id.
        this.setOnClickListener(new OrderSecondButtonClickListener(this, callback, item));
    }

    /**
     * Does nothing; card taps go to the listener that bind installs.
     */
    @Override
    public final void onClick(View v) {
    }
}
