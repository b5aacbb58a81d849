/*
 * Builds a scrollable detail screen for one DetailItem entirely in code and fills it once, during
 * construction. Both constructors store the item and one of two back-navigation targets, then call
 * init. init lays out a top bar, a product card and a card of label/value rows, then copies the
 * item's fields into them, hiding each row whose source field is empty or zero. The statusType
 * value picks which of the two upper rows is shown. Clicks come back to this view as its own
 * listener: the back arrow asks whichever navigation target is set to leave the page, and the
 * underlined copy text puts the item's link on the clipboard and shows a toast. No method
 * refreshes the content after construction, so showing another item takes a new view.
 */
package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.view.round.RoundImageView;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * designToPx, dpToPx and the click callback come from the scaled base layout, since none of them
 * is defined here and setOnClickListener(this) relies on this view being a listener; the three
 * empty init hooks below are that base's overrides.
 */
public final class OrderDetailView extends ScaledLinearLayout {
    /**
     * Matched by reference in onClick to route a tap to back navigation.
     */
    private ImageView backArrow;
    private TextView detailValue;
    /**
     * Matched by reference in onClick; a tap copies orderInfo.link, the same text statusValue
     * displays.
     */
    private TextView linkText;
    /**
     * Kept as a field, like detailRow, so the statusType switch can toggle it and the remark step
     * can then read its visibility to decide the remark row's top margin.
     */
    private LinearLayout actionRow;
    private Drawable plainBackground;
    private Drawable roundBackground;
    /**
     * Set only by the first constructor; onClick tries it before any other navigation target.
     */
    private FloatTripleTabView panelListener;
    /**
     * The item shown; it may be null, in which case init keeps the bare layout and skips every
     * fill step, and a tap on the copy text does nothing.
     */
    private DetailItem orderInfo;
    /**
     * Set only by the second constructor; onClick uses it only when neither panelListener nor
     * floatPanel is set.
     */
    private SettingsPage dialogListener;
    private ImageView productImage;
    private TextView titleText;
    private TextView priceText;
    private TextView subtitleText;
    private LinearLayout detailRow;
    private TextView statusValue;
    private FloatContainer floatPanel;

    /**
     * The fields are assigned before init because init reads orderInfo while filling the rows;
     * with this constructor a back tap calls panelListener.popPage.
     */
    public OrderDetailView(Context context, FloatTripleTabView listener, DetailItem orderInfo) {
        super(context);
        this.panelListener = listener;
        this.orderInfo = orderInfo;
        init(context);
    }

    /**
     * Same order as the other constructor, but the back tap ends up calling
     * dialogListener.showMainPage, since panelListener stays null.
     */
    public OrderDetailView(Context context, SettingsPage dialogListener, DetailItem orderInfo) {
        super(context);
        this.dialogListener = dialogListener;
        this.orderInfo = orderInfo;
        init(context);
    }

    /**
     * Both children use one listener, and onClick tells them apart by identity. This must run
     * after init has created backArrow and linkText, or it would hit null fields.
     */
    private void setListeners() {
        backArrow.setOnClickListener(this);
        linkText.setOnClickListener(this);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    private void init(Context context) {
        roundBackground = MenuItem.darkPressableDrawable(designToPx(48));
        plainBackground = MenuItem.pressedStateDrawable(-4210753, -4210753, -4210753, (float) designToPx(48));
        dpToPx(10.0F);

        // Negative ints passed as colours here are packed ARGB values; -1 is opaque white and
        // -16777216 opaque black.
        setBackgroundColor(-855310);
        setOrientation(VERTICAL);
        // The title spans the whole bar and the back arrow is added after it, so the arrow draws
        // on top of the title's left end.
        RelativeLayout topBar = new RelativeLayout(getContext());
        TextView titleView = ViewFactory.createText(context, UiStrings.applyDetailText, -16777216, Gravity.CENTER, true, designToPx(32));

        titleView.setBackgroundColor(-1);
        // In every LayoutParams call in this class, -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the
        // bar is 92 design units tall.
        topBar.addView(titleView, -1, designToPx(92));

        backArrow = ViewFactory.createIcon(context, "arrow_left_black");
        // Padding shrinks the icon's drawing area inside its 77 by 92 box to 21 by 38 design units
        // (77 - 2*28, 92 - 2*27) while the whole box stays tappable.
        backArrow.setPadding(designToPx(28), designToPx(27),
                designToPx(28), designToPx(27));
        topBar.addView(backArrow, designToPx(77), designToPx(92));

        addView(topBar);

        View divider = new View(context);
        divider.setId(divider.hashCode());
        divider.setBackgroundColor(0xffe5e5e5);
        addView(divider, new LinearLayout.LayoutParams(-1, designToPx(1)));

        ScrollView scrollView = new ScrollView(context);
        // The scroll view wraps its content, so a short detail list leaves the background colour
        // visible below it.
        addView(scrollView, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // ScrollView is a FrameLayout and accepts one direct child, so both cards go into
        // contentLayout, and that child takes FrameLayout params.
        scrollView.addView(contentLayout, new FrameLayout.LayoutParams(
                -1, -2));

        RelativeLayout productCard = new RelativeLayout(context);
        // White fill with 24-unit rounded corners; the detail card below uses the same drawable.
        productCard.setBackgroundDrawable(MenuItem.roundedColorDrawable(-1, (float) designToPx(24)));

        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
        cardParams.topMargin = designToPx(30);
        cardParams.leftMargin = designToPx(30);
        cardParams.rightMargin = designToPx(30);
        contentLayout.addView(productCard, cardParams);

        // The image gets an id because the title, price and subtitle place themselves with
        // RelativeLayout rules keyed on that id.
        productImage = new RoundImageView(context, designToPx(12));
        productImage.setId(productImage.hashCode());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(designToPx(120), designToPx(120));
        imageParams.leftMargin = designToPx(25);
        imageParams.topMargin = designToPx(25);
        imageParams.bottomMargin = designToPx(25);
        // The 120-unit image plus its 25-unit top and bottom margins sets the card height at 170
        // design units unless the text needs more.
        productCard.addView(productImage, imageParams);

        titleText = ViewFactory.createText(context, "", -16777216, Gravity.LEFT, true, dpToPx(14));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // Anchored to the image's top and right edge; one line with an end ellipsis keeps a long
        // title from running into the price and subtitle below it.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -1);
        titleParams.addRule(RelativeLayout.ALIGN_TOP, productImage.getId());
        titleParams.addRule(RelativeLayout.RIGHT_OF, productImage.getId());
        titleParams.leftMargin = dpToPx(8);
        titleParams.rightMargin = dpToPx(10);
        titleParams.topMargin = dpToPx(8);
        productCard.addView(titleText, titleParams);

        priceText = ViewFactory.createText(context, "", -7960954, Gravity.LEFT, true, dpToPx(13));
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(-2, -2);
        // Pinned to the card's right edge and the image's bottom, so the price sits level with the
        // subtitle.
        priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        priceParams.addRule(RelativeLayout.ALIGN_BOTTOM, productImage.getId());
        priceParams.rightMargin = dpToPx(14);
        priceParams.bottomMargin = dpToPx(4);
        productCard.addView(priceText, priceParams);

        subtitleText = ViewFactory.createText(context, "", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        subtitleText.setMaxLines(1);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        // Bottom-aligned with the image and placed to its right, truncated to one line like the
        // title.
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(-1, -2);
        subtitleParams.addRule(RelativeLayout.ALIGN_BOTTOM, productImage.getId());
        subtitleParams.addRule(RelativeLayout.RIGHT_OF, productImage.getId());
        subtitleParams.addRule(RelativeLayout.LEFT_OF, priceText.getId());
        subtitleParams.leftMargin = dpToPx(8);
        subtitleParams.rightMargin = dpToPx(5);
        subtitleParams.bottomMargin = dpToPx(8);
        productCard.addView(subtitleText, subtitleParams);

        // The second card holds the label/value rows in this fixed order: reason, status link,
        // remark, name, amount, apply time, payment, coupon, finish time. Its 35-unit vertical
        // padding spaces the first and last rows from the card edges.
        LinearLayout detailLayout = new LinearLayout(context);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        detailLayout.setPadding(0, designToPx(35), 0, designToPx(35));
        detailLayout.setBackgroundDrawable(MenuItem.roundedColorDrawable(-1, (float) designToPx(24)));

        LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        detailLayoutParams.topMargin = designToPx(30);
        detailLayoutParams.leftMargin = designToPx(30);
        detailLayoutParams.rightMargin = designToPx(30);
        detailLayoutParams.bottomMargin = designToPx(40);
        contentLayout.addView(detailLayout, detailLayoutParams);

        // The reason row has no top margin; the statusType switch shows it only for type 4 and
        // never together with actionRow.
        detailRow = new LinearLayout(context);
        LinearLayout.LayoutParams detailRowParams = new LinearLayout.LayoutParams(-1, -2);
        detailLayout.addView(detailRow, detailRowParams);

        TextView detailLabel = ViewFactory.createText(context, UiStrings.reasonDescriptionText + "：", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams detailLabelParams = new LinearLayout.LayoutParams(-2, -2);
        detailLabelParams.leftMargin = designToPx(24);
        detailRow.addView(detailLabel, detailLabelParams);

        detailValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams detailValueParams = new LinearLayout.LayoutParams(-1, -2);
        detailValueParams.leftMargin = designToPx(16);
        detailValueParams.rightMargin = designToPx(24);
        detailRow.addView(detailValue, detailValueParams);

        // The status row for statusType 3: statusValue shows the link and linkText offers to copy
        // it; like detailRow it carries no top margin.
        actionRow = new LinearLayout(context);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams actionRowParams = new LinearLayout.LayoutParams(-1, -2);
        detailLayout.addView(actionRow, actionRowParams);

        TextView actionLabel = ViewFactory.createText(context, UiStrings.actionLabelText, 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams actionLabelParams = new LinearLayout.LayoutParams(-2, -2);
        actionLabelParams.leftMargin = designToPx(24);
        actionRow.addView(actionLabel, actionLabelParams);

        statusValue = ViewFactory.createText(context, "", 0xfffe6600, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(-2, -2);
        statusParams.leftMargin = designToPx(16);
        actionRow.addView(statusValue, statusParams);

        linkText = ViewFactory.createText(context, UiStrings.tapToCopyText, 0xff21b98a, Gravity.LEFT, false, dpToPx(13));
        // setFlags replaces every paint flag, so anti-aliasing is passed again along with the
        // underline.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(-2, -2);
        linkParams.leftMargin = designToPx(16);
        actionRow.addView(linkText, linkParams);

        // The remark row starts with no top margin; the fill step adds 24 units only when a row
        // above it ends up visible.
        LinearLayout subtitleRow = new LinearLayout(context);
        subtitleRow.setGravity(Gravity.CENTER_VERTICAL);
        detailLayout.addView(subtitleRow, new LinearLayout.LayoutParams(-1, -2));

        TextView subtitleLabel = ViewFactory.createText(context, UiStrings.subtitleLabelText, 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams subtitleLabelParams = new LinearLayout.LayoutParams(-2, -2);
        subtitleLabelParams.leftMargin = designToPx(24);
        subtitleRow.addView(subtitleLabel, subtitleLabelParams);

        TextView subtitleValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams subtitleValueParams = new LinearLayout.LayoutParams(-1, -2);
        subtitleValueParams.leftMargin = designToPx(16);
        subtitleValueParams.rightMargin = designToPx(24);
        subtitleRow.addView(subtitleValue, subtitleValueParams);

        // From this row on, each row has a fixed 24-unit top margin and is shown only when its
        // source field is non-empty, or for finish time, non-zero.
        LinearLayout nameRow = new LinearLayout(context);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams nameRowParams = new LinearLayout.LayoutParams(-1, -2);
        nameRowParams.topMargin = designToPx(24);
        detailLayout.addView(nameRow, nameRowParams);

        TextView nameLabel = ViewFactory.createText(context, "角 色 名 ：", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(-2, -2);
        nameLabelParams.leftMargin = designToPx(24);
        nameRow.addView(nameLabel, nameLabelParams);

        TextView nameValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams nameValueParams = new LinearLayout.LayoutParams(-1, -2);
        nameValueParams.leftMargin = designToPx(16);
        nameValueParams.rightMargin = designToPx(24);
        nameRow.addView(nameValue, nameValueParams);

        LinearLayout amountRow = new LinearLayout(context);
        amountRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams amountRowParams = new LinearLayout.LayoutParams(-1, -2);
        amountRowParams.topMargin = designToPx(24);
        detailLayout.addView(amountRow, amountRowParams);

        TextView amountLabel = ViewFactory.createText(context, UiStrings.rechargeAmountText + "：", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams amountLabelParams = new LinearLayout.LayoutParams(-2, -2);
        amountLabelParams.leftMargin = designToPx(24);
        amountRow.addView(amountLabel, amountLabelParams);

        TextView amountValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams amountValueParams = new LinearLayout.LayoutParams(-1, -2);
        amountValueParams.leftMargin = designToPx(16);
        amountValueParams.rightMargin = designToPx(24);
        amountRow.addView(amountValue, amountValueParams);

        LinearLayout createTimeRow = new LinearLayout(context);
        createTimeRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams createTimeRowParams = new LinearLayout.LayoutParams(-1, -2);
        createTimeRowParams.topMargin = designToPx(24);
        detailLayout.addView(createTimeRow, createTimeRowParams);

        TextView createTimeLabel = ViewFactory.createText(context, UiStrings.applyTimeText + "：", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams createTimeLabelParams = new LinearLayout.LayoutParams(-2, -2);
        createTimeLabelParams.leftMargin = designToPx(24);
        createTimeRow.addView(createTimeLabel, createTimeLabelParams);

        TextView createTimeValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams createTimeValueParams = new LinearLayout.LayoutParams(-1, -2);
        createTimeValueParams.leftMargin = designToPx(16);
        createTimeValueParams.rightMargin = designToPx(24);
        createTimeRow.addView(createTimeValue, createTimeValueParams);

        LinearLayout paymentRow = new LinearLayout(context);
        paymentRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams paymentRowParams = new LinearLayout.LayoutParams(-1, -2);
        paymentRowParams.topMargin = designToPx(24);
        detailLayout.addView(paymentRow, paymentRowParams);

        TextView paymentLabel = ViewFactory.createText(context, UiStrings.paymentLabelText + "：", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams paymentLabelParams = new LinearLayout.LayoutParams(-2, -2);
        paymentLabelParams.leftMargin = designToPx(24);
        paymentRow.addView(paymentLabel, paymentLabelParams);

        TextView paymentValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams paymentValueParams = new LinearLayout.LayoutParams(-1, -2);
        paymentValueParams.leftMargin = designToPx(16);
        paymentValueParams.rightMargin = designToPx(24);
        paymentRow.addView(paymentValue, paymentValueParams);

        LinearLayout couponRow = new LinearLayout(context);
        LinearLayout.LayoutParams couponRowParams = new LinearLayout.LayoutParams(-1, -2);
        couponRowParams.topMargin = designToPx(24);
        detailLayout.addView(couponRow, couponRowParams);

        TextView couponLabel = ViewFactory.createText(context, UiStrings.couponLabelText, 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams couponLabelParams = new LinearLayout.LayoutParams(-2, -2);
        couponLabelParams.leftMargin = designToPx(24);
        couponRow.addView(couponLabel, couponLabelParams);

        TextView couponValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams couponValueParams = new LinearLayout.LayoutParams(-1, -2);
        couponValueParams.leftMargin = designToPx(16);
        couponValueParams.rightMargin = designToPx(24);
        couponRow.addView(couponValue, couponValueParams);

        LinearLayout finishTimeRow = new LinearLayout(context);
        finishTimeRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams finishTimeRowParams = new LinearLayout.LayoutParams(-1, -2);
        finishTimeRowParams.topMargin = designToPx(24);
        detailLayout.addView(finishTimeRow, finishTimeRowParams);

        TextView finishTimeLabel = ViewFactory.createText(context, UiStrings.finishTimeLabelText + "：", 0xff757575, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams finishTimeLabelParams = new LinearLayout.LayoutParams(-2, -2);
        finishTimeLabelParams.leftMargin = designToPx(24);
        finishTimeRow.addView(finishTimeLabel, finishTimeLabelParams);

        TextView finishTimeValue = ViewFactory.createText(context, "", 0xff121212, Gravity.LEFT, false, dpToPx(13));
        LinearLayout.LayoutParams finishTimeValueParams = new LinearLayout.LayoutParams(-1, -2);
        finishTimeValueParams.leftMargin = designToPx(16);
        finishTimeValueParams.rightMargin = designToPx(24);
        finishTimeRow.addView(finishTimeValue, finishTimeValueParams);
        // Registered only now, because backArrow and linkText were null before the lines above
        // created them.
        setListeners();
        if (orderInfo != null) {
            // A null or empty URL skips the load and leaves the image view blank.
            if (!TextUtils.isEmpty(orderInfo.imageUrl)) {
                ImageLoaderHelper.getInstance().loadImage(productImage, orderInfo.imageUrl);
            }

            titleText.setText(orderInfo.title);
            subtitleText.setText(orderInfo.subtitle);
            priceText.setText(orderInfo.price);
            // priceColor must be a string Color.parseColor accepts, such as "#RRGGBB"; unlike the
            // finish-time step, this call is not inside a try.
            priceText.setTextColor(Color.parseColor(orderInfo.priceColor));
            // statusType 3 with a non-empty link shows the status row and hides the reason row; 3
            // with an empty link hides both; 4 shows only the reason row with detailValue; any
            // other value hides both.
            switch (orderInfo.statusType) {
                case 3:
                    actionRow.setVisibility(VISIBLE);
                    detailRow.setVisibility(GONE);
                    if (!TextUtils.isEmpty(orderInfo.link)) {
                        statusValue.setText(orderInfo.link);
                    } else {
                        actionRow.setVisibility(GONE);
                    }
                    break;
                case 4:
                    actionRow.setVisibility(GONE);
                    detailRow.setVisibility(VISIBLE);
                    detailValue.setText(orderInfo.detailValue);
                    break;
                default:
                    actionRow.setVisibility(GONE);
                    detailRow.setVisibility(GONE);
                    break;
            }

            // TextUtils.isEmpty treats null and "" alike, so this check and the ones below hide
            // their row in both cases.
            if (!TextUtils.isEmpty(orderInfo.remark)) {
                subtitleRow.setVisibility(VISIBLE);
                subtitleValue.setText(orderInfo.remark);

                // 上方还有可见的行时，加上 marginTop
                if (actionRow.getVisibility() == VISIBLE || detailRow.getVisibility() == VISIBLE) {
                    // The params are edited in place with no requestLayout; this is enough because
                    // it runs inside the constructor, before the view has been attached or
                    // measured.
                    LinearLayout.LayoutParams subtitleRowParams = (LinearLayout.LayoutParams)
                            subtitleRow.getLayoutParams();
                    subtitleRowParams.topMargin = designToPx(24);
                }
            } else {
                subtitleRow.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(orderInfo.name)) {
                nameRow.setVisibility(VISIBLE);
                nameValue.setText(orderInfo.name);
            } else {
                nameRow.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(orderInfo.amount)) {
                amountRow.setVisibility(VISIBLE);
                // Appends the unit suffix, so an amount of "6" displays as "6元".
                amountValue.setText(orderInfo.amount + "元");
            } else {
                amountRow.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(orderInfo.createTime)) {
                createTimeRow.setVisibility(VISIBLE);
                createTimeValue.setText(orderInfo.createTime);
            } else {
                createTimeRow.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(orderInfo.payment)) {
                paymentRow.setVisibility(VISIBLE);
                paymentValue.setText(orderInfo.payment);
            } else {
                paymentRow.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(orderInfo.coupon)) {
                couponRow.setVisibility(VISIBLE);
                couponValue.setText(orderInfo.coupon);
            } else {
                couponRow.setVisibility(GONE);
            }

            // Only this step is guarded: if CommonUtils.formatTime throws, the stack trace is
            // printed and the finish-time row stays visible with an empty value, because it was
            // made visible before the call.
            try {
                // A finishTime of 0 means there is no finish time, and the row is hidden.
                if (orderInfo.finishTime != 0L) {
                    finishTimeRow.setVisibility(VISIBLE);
                    // Scaled by 1000L in long arithmetic, so large values cannot overflow int; a
                    // finishTime of 90 is passed as 90000.
                    String formatTime = CommonUtils.formatTime(orderInfo.finishTime * 1000L,
                            "yyyy-MM-dd HH:mm:ss");
                    finishTimeValue.setText(formatTime);
                } else {
                    finishTimeRow.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initView(Context context) {
    }

    @Override
    protected final void initData() {
    }

    @Override
    public final void onClick(View view) {
        if (view == backArrow) {
            if (panelListener != null) {
                panelListener.popPage();
            } else if (floatPanel != null) {
                floatPanel.refreshLayout();
            } else if (dialogListener != null) {
                dialogListener.showMainPage();
            }
        } else if (view == linkText) {
            if (orderInfo != null) {
                ClipboardUtil2.copyToClipboard(getContext(), orderInfo.link);
                CommonUtils.showToast(UiStrings.copySuccessText);
            }
        }
    }
}
