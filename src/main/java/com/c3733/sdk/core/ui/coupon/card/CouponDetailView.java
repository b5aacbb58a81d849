/*
 * Builds a coupon detail page in code: a title bar with a back arrow, a divider, and a scrolling
 * body holding the coupon card, label/value rows and a claim button. initView creates every view
 * once. bindCoupon then fills the value cells from a CouponBean and a mode, and decides how the
 * button looks or whether it is hidden. A back-arrow click pops the page through the
 * FloatTripleTabView passed in, and the enabled button opens SDK action 5007 for the configured
 * game.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.PriceFormat;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.Locale;

/**
 * 优惠券详情
 */

public final class CouponDetailView extends ScaledLinearLayout {

    /**
     * Last coupon bound; it is set only when bindCoupon receives a non-null coupon.
     */
    private CouponBean coupon;
    private ImageView backButton;
    /**
     * Used only to pop this page on back. When it is null, the back arrow does nothing.
     */
    private FloatTripleTabView closeListener;

    /**
     * Card at the top of the body, re-bound by bindCoupon with the same coupon and mode.
     */
    private CouponItemView couponItemView;

    private TextView titleView;
    private TextView priceView;
    /**
     * Value cell of the validity row; bindCoupon writes either the claim-state text or a formatted
     * expiry date here.
     */
    private TextView statusView;
    /**
     * Value cell of the applicable-game row; it shows the host app's name.
     */
    private TextView storeView;
    /**
     * Value cell of the usage-condition row; bindCoupon puts the minimum-spend threshold text
     * here.
     */
    private TextView expiryView;
    private TextView tipView;

    private Button useButton;

    /**
     * Both backgrounds are built once in initView, so bindCoupon only swaps references: the dark
     * one for an unclaimed coupon, the flat grey one for a claimed coupon.
     */
    private Drawable enabledBackground;
    private Drawable disabledBackground;

    public CouponDetailView(Context context, FloatTripleTabView closeListener) {
        super(context);
        this.closeListener = closeListener;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(Context context) {
        enabledBackground = MenuItem.darkPressableDrawable(designToPx(48));
        disabledBackground = MenuItem.pressedStateDrawable(0xFFBFBFBF, 0xFFBFBFBF, 0xFFBFBFBF, designToPx(48));

        int padding = dpToPx(10);

        setBackgroundColor(0xFFFFFFFF);
        setOrientation(LinearLayout.VERTICAL);


        RelativeLayout titleLayout = new RelativeLayout(getContext());
        TextView titleTextView = ViewFactory.createTextView(context, UiStrings.voucherDetailText,
                0xFF000000, Gravity.CENTER, true, designToPx(32));
        titleTextView.setBackgroundColor(0xFFFFFFFF);
        // The title spans the full width, so its centred text sits in the middle of the page. The
        // back arrow, added afterwards with no rules, overlays the left edge on top of it.
        titleLayout.addView(titleTextView, -1, designToPx(92));
        backButton = ViewFactory.createImageView(context, "arrow_left_black");
        // Inside the 77×92 box below, these paddings leave 21×38 design units for the arrow image
        // while keeping the whole box as the touch area.
        backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
        titleLayout.addView(backButton, designToPx(77), designToPx(92));
        addView(titleLayout);

        //分割线
        View line = new View(context);
        line.setId(line.hashCode());
        line.setBackgroundColor(0xFFE5E5E5);
        addView(line, new LayoutParams(-1, designToPx(1)));

        ScrollView scrollView = new ScrollView(context);
        // Wrap-content height means the scroll view is only as tall as its content, up to what the
        // parent allows.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        addView(scrollView, layoutParams);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, 0, padding);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-1, -2);
        scrollView.addView(linearLayout, layoutParams1);

        //优惠券
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        // Grey band behind the card. The card's 20-unit bottom margin and the band's 20-unit top
        // margin frame the card in grey.
        linearLayout1.setBackgroundColor(0xFFf2f2f2);

        couponItemView = new CouponItemView(context);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.bottomMargin = designToPx(20);
        linearLayout1.addView(couponItemView, layoutParams2);
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = designToPx(20);
        linearLayout.addView(linearLayout1, layoutParams2);

        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // 36-unit side padding shared by all the label/value rows and the button below.
        linearLayout2.setPadding(designToPx(36), 0, designToPx(36), 0);
        linearLayout.addView(linearLayout2, new LayoutParams(-1, -2));

        //券名称
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        // The first row uses 34-unit top padding; each later row uses a 40-unit top margin
        // instead.
        linearLayout3.setPadding(0, designToPx(34), 0, 0);
        TextView textView = ViewFactory.createTextView(context, UiStrings.nameLabelText,
                0xFF919191, Gravity.LEFT, false, designToPx(26));
        // Labels are held to a shared minimum width so the value cells start in one column when
        // labels differ in length.
        applyMinWidth(textView);
        linearLayout3.addView(textView);
        // Placeholder text stays until bindCoupon sets this cell; the price cell keeps its
        // placeholder if the coupon's money is empty.
        titleView = ViewFactory.createTextView(context, UiStrings.unknownValueText,
                0xFF000000, Gravity.LEFT, false, designToPx(26));
        layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = designToPx(28);
        linearLayout3.addView(titleView, layoutParams2);
        linearLayout2.addView(linearLayout3, new LayoutParams(-1, -2));

        //券面值
        linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        textView = ViewFactory.createTextView(context, UiStrings.amountText,
                0xFF919191, Gravity.LEFT, false, designToPx(26));
        applyMinWidth(textView);

        linearLayout3.addView(textView);
        priceView = ViewFactory.createTextView(context, UiStrings.unknownValueText,
                0xFF000000, Gravity.LEFT, false, designToPx(26));
        layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = designToPx(28);
        linearLayout3.addView(priceView, layoutParams2);
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = designToPx(40);
        linearLayout2.addView(linearLayout3, layoutParams2);

        //到期时间
        linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        textView = ViewFactory.createTextView(context, UiStrings.validityText,
                0xFF919191, Gravity.LEFT, false, designToPx(26));
        applyMinWidth(textView);

        linearLayout3.addView(textView);
        statusView = ViewFactory.createTextView(context, UiStrings.unknownValueText,
                0xFF000000, Gravity.LEFT, false, designToPx(26));
        layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = designToPx(28);
        linearLayout3.addView(statusView, layoutParams2);
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = designToPx(40);
        linearLayout2.addView(linearLayout3, layoutParams2);

        //使用平台
        linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        textView = ViewFactory.createTextView(context, UiStrings.applicableGameText,
                0xFF919191, Gravity.LEFT, false, designToPx(26));
        applyMinWidth(textView);

        linearLayout3.addView(textView);
        storeView = ViewFactory.createTextView(context, UiStrings.unknownValueText,
                0xFF000000, Gravity.LEFT, false, designToPx(26));
        layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = designToPx(28);
        linearLayout3.addView(storeView, layoutParams2);
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = designToPx(40);
        linearLayout2.addView(linearLayout3, layoutParams2);

        //使用门槛
        linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        textView = ViewFactory.createTextView(context, UiStrings.usageConditionText,
                0xFF919191, Gravity.LEFT, false, designToPx(26));
        applyMinWidth(textView);

        linearLayout3.addView(textView);
        expiryView = ViewFactory.createTextView(context, UiStrings.unknownValueText,
                0xFF000000, Gravity.LEFT, false, designToPx(26));
        layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = designToPx(28);
        linearLayout3.addView(expiryView, layoutParams2);
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = designToPx(40);
        linearLayout2.addView(linearLayout3, layoutParams2);

        //提示
        linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        textView = ViewFactory.createTextView(context, UiStrings.tipTitle,
                0xFF919191, Gravity.LEFT, false, designToPx(26));
        applyMinWidth(textView);

        linearLayout3.addView(textView);
        tipView = ViewFactory.createTextView(context, UiStrings.unknownValueText,
                0xFF000000, Gravity.LEFT, false, designToPx(26));
        layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = designToPx(28);
        linearLayout3.addView(tipView, layoutParams2);
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = designToPx(40);
        linearLayout2.addView(linearLayout3, layoutParams2);

        // Fixed 352×85 design-unit button, centred and pushed 100 units below the last row.
        useButton = ViewFactory.createButton(context, designToPx(32), UiStrings.USE_BUTTON_TEXT);
        layoutParams2 = new LinearLayout.LayoutParams(designToPx(352), designToPx(85));
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams2.topMargin = designToPx(100);
        linearLayout2.addView(useButton, layoutParams2);
    }

    @Override
    protected void initWidgets(Context context) {

    }

    /**
     * Only the back arrow is wired here. The use button's listener is set or cleared for each
     * coupon in bindCoupon.
     */
    @Override
    protected void initData() {
        backButton.setOnClickListener(this);
    }

    /**
     * A null coupon returns before any view changes. Mode -1 is the claim view, with claim-state
     * text and a claim button; modes 0, 1 and 2 show a formatted expiry date and hide the button.
     * Any other mode leaves the validity cell unchanged but still hides the button.
     */
    public void bindCoupon(CouponBean coupon, int mode) {
        if (coupon == null) {
            return;
        }
        this.coupon = coupon;

        couponItemView.bindStatus(coupon, mode);

        titleView.setText(coupon.title);

        // An empty money string leaves the price cell as it was.
        if (!TextUtils.isEmpty(coupon.money)) {
            SpannableString ss;
            if (!TextUtils.isEmpty(coupon.unit)) {
                // The span covers only the unit suffix. For example, money "5" with a
                // two-character unit gives a span from 1 to 3, so the unit is drawn at size 26 and
                // the number keeps the view's own text size.
                ss = new SpannableString(coupon.money + coupon.unit);
                ss.setSpan(new AbsoluteSizeSpan(designToPx(26)), coupon.money.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceView.setText(ss);
            } else {
                // Without a unit a currency sign is prefixed and the span 0..1 sizes only that
                // sign. For example, "50" becomes "¥50" and only "¥" is resized.
                ss = new SpannableString("¥" + coupon.money);
                ss.setSpan(new AbsoluteSizeSpan(designToPx(26)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceView.setText(ss);
            }

        }

        if (mode == -1) {
            // takeStatus marks the coupon as already claimed: claimed coupons show their expiry
            // text, unclaimed ones their period title.
            if (coupon.takeStatus) {
                statusView.setText(coupon.expireTimeText);
            } else {
                statusView.setText(coupon.periodTitle);
            }
        } else if (mode == 0) {
            // Modes 0, 1 and 2 all format expireTime the same way with the validity format string.
            statusView.setText(String.format(Locale.CHINA, UiStrings.validUntilFormat,
                    PriceFormat.formatTime(coupon.expireTime, PriceFormat.DATE_PATTERN)));
        } else if (mode == 2) {
            statusView.setText(String.format(Locale.CHINA, UiStrings.validUntilFormat,
                    PriceFormat.formatTime(coupon.expireTime, PriceFormat.DATE_PATTERN)));
        } else if (mode == 1) {
            statusView.setText(String.format(Locale.CHINA, UiStrings.validUntilFormat,
                    PriceFormat.formatTime(coupon.expireTime, PriceFormat.DATE_PATTERN)));
        }

        // The app name is read through the SDK's default context, not this view's context.
        storeView.setText(BoxInfo.getAppName(GameSDK.defaultSDK().getContext()));
        tipView.setText(UiStrings.voucherUsageTip);
        // Threshold text is the fixed prefix followed by reachMoney inserted into the
        // minimum-spend format.
        expiryView.setText(UiStrings.THRESHOLD_PREFIX + String.format(Locale.CHINA,
                UiStrings.minimumSpendFormat, coupon.reachMoney));

        if (mode == -1) {
            if (coupon.takeStatus) {
                // Claimed: the button is disabled, greyed, and its listener is removed, so onClick
                // cannot be reached from it.
                useButton.setEnabled(false);
                useButton.setText(UiStrings.RECEIVED_TEXT);
                useButton.setBackgroundDrawable(disabledBackground);
                useButton.setOnClickListener(null);
            } else {
                // Unclaimed: the button is enabled with the dark background, and its click routes
                // to onClick, which opens action 5007.
                useButton.setEnabled(true);
                useButton.setText(UiStrings.claimVoucherText);
                useButton.setBackgroundDrawable(enabledBackground);
                useButton.setOnClickListener(this);
            }
        } else {
            // Modes other than -1 have no claim action, so the button is removed from the layout.
            useButton.setVisibility(GONE);
        }

    }

    /**
     * Handles both the back arrow and the use button. The use button reaches here only while it is
     * enabled in mode -1.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            if (closeListener != null) {
                closeListener.popPage();
            }
        } else if (view == useButton) {
            // Passes action code 5007, false and an empty string unchanged, together with the
            // configured game id.
            SdkLauncher.openActionWithParams(getContext(),
                    5007,
                    false, "", SDKConfig.getInstance().gameId);

        }
    }


    /**
     * 100 design units is the minimum width shared by every row label.
     */
    private void applyMinWidth(TextView textView) {
        textView.setMinWidth(designToPx(100));
    }
}
