/*
 * Renders one coupon card and rebinds it from a CouponBean and an integer status each time
 * bindCoupon is called. initView builds the view tree once: an upper block with price, threshold
 * and title, an optional instructions line, and a lower row with claim tip, action button, expiry
 * text and a secondary button, plus a top-right stamp and a corner tag. bindCoupon then sets text,
 * colours, visibility, background and height from the data. Each branch resets what another branch
 * may have changed, because the same view can be rebound with a different coupon. Button taps go
 * through onClick, which either launches an SDK action or reports the coupon to the BiCallback
 * given to setListener.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.PriceFormat;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.Locale;

/**
 * 代金券列表Item
 */
@SuppressLint("ResourceAsColor")
public final class CouponItemView extends ScaledRelativeLayout {
    /** 卡券背景容器 */
    private RelativeLayout container;
    /** 价格 */
    private TextView priceText;
    /** 达到金额 */
    private TextView quantityText;
    /** 描述 */
    private TextView descText;
    /** 领取时间提示 */
    private TextView tipText;
    /** 过期时间 */
    private TextView expireText;
    /** 领取按钮 */
    private TextView actionButton;
    /** 第二个按钮（type为7时显示） */
    private TextView secondaryButton;
    /** 卡券类型标签 */
    private TextView tagText;
    /** 使用说明 */
    private TextView noticeText;
    /** 右上角的已过期/已使用图标 */
    private ImageView stampImage;
    /**
     * Receives onResult(1, couponData) when the secondary button is tapped; while null, taps on
     * that button do nothing.
     */
    private BiCallback listener;
    private int status;
    /**
     * Coupon from the last non-null bind; onClick ignores every tap until this is set.
     */
    private CouponBean couponData;

    public CouponItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initView(Context context) {
        // Card container with fixed height getPixelWith750(210), inset 36 left and right and 28 on
        // top; bindCoupon later switches its height between 210 and 230 and swaps its background.
        container = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, getPixelWith750(210));
        params.setMargins(getPixelWith750(36), getPixelWith750(28),
                getPixelWith750(36), getPixelWith750(0));
        addView(container, params);
        container.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_coupon"));

        //区块1
        LinearLayout layoutBlock1 = new LinearLayout(context);
        // Gives the block an id from its hash code so the instructions line can be placed under it
        // with a BELOW rule.
        layoutBlock1.setId(layoutBlock1.hashCode());
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getPixelWith750(130));
        params.bottomMargin = getPixelWith750(2);
        container.addView(layoutBlock1, params);

        //第4行：使用说明
        noticeText = ViewFactory.createTextView(context, "", 0xfffe4a26,
                getPixelWith750(20));
        noticeText.setGravity(Gravity.LEFT);
        noticeText.setPadding(getPixelWith750(38), getPixelWith750(14),
                getPixelWith750(30), getPixelWith750(0));
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, layoutBlock1.getId());
        // Stays hidden until bindCoupon finds non-empty instructions on a status-0 coupon.
        noticeText.setVisibility(View.GONE);
        container.addView(noticeText, params);

        //区块2
        LinearLayout layoutBlock2 = new LinearLayout(context);
        layoutBlock2.setId(layoutBlock2.hashCode());
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, noticeText.getId());
        container.addView(layoutBlock2, params);

        //区块1-左：价格、使用条件
        LinearLayout blockLeft = new LinearLayout(context);
        blockLeft.setId(blockLeft.hashCode());
        blockLeft.setOrientation(LinearLayout.VERTICAL);
        blockLeft.setGravity(Gravity.CENTER);
        // Fixed width getPixelWith750(173); the title added next takes the rest of the upper row.
        layoutBlock1.addView(blockLeft, getPixelWith750(173),
                LinearLayout.LayoutParams.MATCH_PARENT);
        priceText = ViewFactory.createTextView(context, "", 0xfffe4a26,
                Gravity.CENTER, true, getPixelWith750(40));
        // One line with an end ellipsis, so a long amount plus unit cannot wrap and push the
        // threshold text down in the column.
        priceText.setMaxLines(1);
        priceText.setEllipsize(TextUtils.TruncateAt.END);
        blockLeft.addView(priceText);
        quantityText = ViewFactory.createTextView(context, "", 0xffff3000,
                getPixelWith750(20));
        quantityText.setPadding(0, getPixelWith750(5), 0, 0);
        quantityText.setMaxLines(1);
        blockLeft.addView(quantityText);

        //区块1-中部：描述
        descText = ViewFactory.createTextView(context, "", Color.BLACK,
                Gravity.LEFT, true, getPixelWith750(28));
        // The title wraps to at most two lines, then ends with an ellipsis.
        descText.setMaxLines(2);
        descText.setLineSpacing(0, 1.2f);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params0 = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.gravity = Gravity.CENTER_VERTICAL;
        params0.leftMargin = getPixelWith750(10);
        params0.rightMargin = getPixelWith750(30);
        layoutBlock1.addView(descText, params0);

        //区块2-左：领取时间提示、领取按钮
        tipText = ViewFactory.createTextView(context, "", 0xff909090,
                getPixelWith750(20));
        tipText.setGravity(Gravity.LEFT);
        // Width 0 with weight 1 makes the tip take all the width the action button leaves in this
        // row. After bindCoupon only one of tipText and expireText is visible, so whichever is
        // shown fills the row.
        params0 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.gravity = Gravity.CENTER_VERTICAL;
        params0.leftMargin = getPixelWith750(38);
        params0.weight = 1.0f;
        tipText.setMaxLines(1);
        layoutBlock2.addView(tipText, params0);
        // Default claim label only; bindCoupon resets the label, enabled state and click listener
        // on every bind.
        actionButton = ViewFactory.createTextView(context, UiStrings.claimVoucherText, 0xff3cd279,
                Gravity.CENTER, true, getPixelWith750(22));
        actionButton.setPadding(getPixelWith750(16), 0,
                getPixelWith750(16), 0);
        params0 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                getPixelWith750(46));
        params0.gravity = Gravity.CENTER_VERTICAL;
        params0.setMargins(getPixelWith750(10), 0,
                getPixelWith750(30), 0);
        layoutBlock2.addView(actionButton, params0);

        //区块2-右：过期时间、第二个按钮
        expireText = ViewFactory.createTextView(context, "", 0xff909090,
                getPixelWith750(20));
        expireText.setGravity(Gravity.LEFT);
        params0 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.gravity = Gravity.CENTER_VERTICAL;
        params0.weight = 1.0f;
        params0.leftMargin = getPixelWith750(36);
        expireText.setMaxLines(1);
        layoutBlock2.addView(expireText, params0);
        // Outlined rather than filled and hidden at first; bindCoupon shows it only for type-7
        // coupons whose status is not -1.
        secondaryButton = ViewFactory.createTextView(context,
                UiStrings.detailText, 0xff3cd279,
                Gravity.CENTER, false, getPixelWith750(22));
        secondaryButton.setPadding(getPixelWith750(16), 0,
                getPixelWith750(16), 0);
        params0 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                getPixelWith750(46));
        params0.gravity = Gravity.CENTER_VERTICAL;
        params0.setMargins(getPixelWith750(10), 0,
                getPixelWith750(30), 0);
        layoutBlock2.addView(secondaryButton, params0);
        secondaryButton.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(
                Color.TRANSPARENT, getPixelWith750(12),
                getPixelWith750(2), 0xff3cd279));
        // Taps reach onClick, which acts on this button only when a listener has been set.
        secondaryButton.setOnClickListener(this);
        secondaryButton.setVisibility(GONE);

        //已使用/已过期图标
        stampImage = ViewFactory.createImageView(context, "ic_coupon_used");
        params = new RelativeLayout.LayoutParams(getPixelWith750(80),
                getPixelWith750(80));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(stampImage, params);

        //标签
        tagText = ViewFactory.createTextView(context, "", 0xff754400, getPixelWith750(16));
        tagText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("tag_coupon"));
        container.addView(tagText, getPixelWith750(110), getPixelWith750(30));
    }

    /**
     * 绑定数据
     * @param data 数据实体
     * @param status 显示状态（-1未领取，1已过期，2已使用）
     */
    public final void bindCoupon(CouponBean data, int status) {
        // A null coupon only hides the item; no other view or field is rebound.
        if (data == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.status = status;
            this.couponData = data;

            // 金额
            if (!TextUtils.isEmpty(data.money)) {
                // A unit other than the yuan text is appended after the amount and drawn smaller.
                // For example, money "8.5" with a two-character unit gives a five-character string
                // whose span covers indices 3 to 5.
                if (!TextUtils.isEmpty(data.unit) && !UiStrings.yuanText.equals(data.unit)) {
                    SpannableString s = new SpannableString(data.money + data.unit);
                    s.setSpan(new AbsoluteSizeSpan(getPixelWith750(22)), data.money.length(),
                            s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceText.setText(s);
                } else {
                    // Otherwise the sign U+00A5 is put before the amount and only that first
                    // character is shrunk, e.g. "¥20" with the span on index 0 to 1.
                    SpannableString s = new SpannableString("\u00A5" + data.money);
                    s.setSpan(new AbsoluteSizeSpan(getPixelWith750(22)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceText.setText(s);
                }
            }
            // 达到金额
            quantityText.setText(String.format(Locale.CHINA, UiStrings.minimumSpendFormat, data.reachMoney));
            // 描述
            descText.setText(data.title);

            // Statuses -1 and 0 hide the stamp. Statuses 2 and 1 show it with its drawable, using
            // the svip variant for type 1. Any other status leaves it unchanged.
            if (status == -1) { //未领取
                stampImage.setVisibility(View.GONE);
            } else if (status == 0) {
                stampImage.setVisibility(View.GONE);
            } else if (status == 2) { //已使用
                stampImage.setVisibility(View.VISIBLE);
                if (data.type == 1) {
                    stampImage.setImageDrawable(ResourceLoader.getCachedDrawable("ic_coupon_used_svip"));
                } else {
                    stampImage.setImageDrawable(ResourceLoader.getCachedDrawable("ic_coupon_used"));
                }
            } else if (status == 1) {//已过期
                stampImage.setVisibility(View.VISIBLE);
                if (data.type == 1) {
                    stampImage.setImageDrawable(ResourceLoader.getCachedDrawable("ic_coupon_expired_svip"));
                } else {
                    stampImage.setImageDrawable(ResourceLoader.getCachedDrawable("ic_coupon_expired"));
                }
            }

            // 按钮文字颜色
            ColorStateList textColor = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_enabled},
                    new int[0]
            }, new int[]{
                    0xffffffff,
                    0xffffffff,
                    0xff909090
            });
            actionButton.setTextColor(textColor);

            // 圆角的背景颜色
            StateListDrawable backBg = new StateListDrawable();
            backBg.addState(new int[] {
                    android.R.attr.state_enabled
            }, MenuItem.roundedDrawable(0xff3cd279, getPixelWith750(12)));
            backBg.addState(new int[0], MenuItem.roundedDrawable(0xffe4e4e4, getPixelWith750(12)));
            actionButton.setBackgroundDrawable(backBg);

            // 文字颜色
            if (status == -1 || status == 0) {
                priceText.setTextColor(0xfffe4a26); // 价格
                tipText.setTextColor(0xff909090); // 领取时间提示
                quantityText.setTextColor(0xffff3000); // 达到金额
                expireText.setTextColor(0xff909090); // 过期时间
                descText.setTextColor(0xff000000); // 描述
            } else {
                priceText.setTextColor(0xffb1b1b1);
                tipText.setTextColor(0xffb1b1b1);
                quantityText.setTextColor(0xffb1b1b1);
                expireText.setTextColor(0xffb1b1b1);
                descText.setTextColor(0xffb1b1b1);
            }

            // 有使用说明的时候，修改高度
            // 使用说明
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // Instructions show only for status 0 with non-empty text, using the taller background
            // and height 230. In every other case height goes back to 210 and the line is hidden,
            // so a reused card does not keep the taller size.
            if (!TextUtils.isEmpty(data.instructions) && status == 0) {
                container.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_coupon_big"));
                params.height = getPixelWith750(230);
                container.setLayoutParams(params);
                //区块4
                noticeText.setVisibility(View.VISIBLE);
                noticeText.setText(data.instructions);
            } else {
                container.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_coupon"));
                params.height = getPixelWith750(210);
                container.setLayoutParams(params);
                //区块4
                noticeText.setVisibility(View.GONE);
            }

            // 标签
            switch(data.type) {
                case 1: {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(UiStrings.svipVoucherShortText);
                    break;
                }
                default: {
                    tagText.setVisibility(View.INVISIBLE);
                }
            }

            // 第5行：按钮、领取时间提示、过期时间
            if (status == -1) { //去领取
                actionButton.setVisibility(VISIBLE);
                secondaryButton.setVisibility(GONE);
                // Already claimed: the button is disabled, shows the taken label, has no click
                // listener, and the tip shows expireTimeText.
                if (data.takeStatus) {
                    actionButton.setEnabled(false);
                    actionButton.setText(UiStrings.TAKEN_BUTTON);
                    actionButton.setOnClickListener(null); //不可使用的按钮要给null
                    tipText.setText(data.expireTimeText);
                } else {
                    // Not yet claimed: the button is enabled, wired to onClick, and the tip shows
                    // periodTitle.
                    actionButton.setEnabled(true);
                    actionButton.setText(UiStrings.claimVoucherText);
                    actionButton.setOnClickListener(this);
                    tipText.setText(data.periodTitle);
                }
                tipText.setVisibility(VISIBLE);
                expireText.setVisibility(GONE);
            } else {
                // Any other status replaces the claim row with the expiry date, formatted with
                // PriceFormat.DEFAULT_PATTERN, and shows the secondary button only for type 7.
                actionButton.setVisibility(GONE);
                tipText.setVisibility(GONE);
                expireText.setVisibility(VISIBLE);
                expireText.setText(String.format(Locale.CHINA, UiStrings.validUntilFormat,
                        PriceFormat.format(data.expireTime, PriceFormat.DEFAULT_PATTERN)));
                if (data.type == 7) {
                    secondaryButton.setVisibility(VISIBLE);
                } else {
                    secondaryButton.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Stores the callback for the secondary button; it may be set before or after binding.
     */
    public final void setListener(BiCallback l) {
        listener = l;
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    /**
     * Runs a full bindCoupon, then hides all four lower-row views. data must be non-null, because
     * its fields are read after the bind.
     */
    public final void bindStatus(CouponBean data, int status) {
        bindCoupon(data, status);
        this.actionButton.setVisibility(GONE);
        this.secondaryButton.setVisibility(GONE);
        this.tipText.setVisibility(GONE);
        this.expireText.setVisibility(GONE);

        // Fills expireText with the same choice bindCoupon makes between takeStatus text, period
        // title and expiry date; the view itself stays GONE here.
        if (status == -1) { //未领取
            if (data.takeStatus) {
                expireText.setText(data.expireTimeText);
            } else {
                expireText.setText(data.periodTitle);
            }
        } else {
            expireText.setText(String.format(Locale.CHINA, UiStrings.validUntilFormat,
                    PriceFormat.format(data.expireTime, PriceFormat.DEFAULT_PATTERN)));
        }
    }

    @Override
    public final void onClick(View v) {
        // Taps that arrive before any coupon is bound are ignored.
        if (couponData != null) {
            // Views are matched by id, not by identity. The action button opens SDK action 5007
            // with the configured gameId; the secondary button reports code 1 with the bound
            // coupon.
            if (actionButton.getId() == v.getId()) { //去领券
                SdkLauncher.openActionWithParams(getContext(), 5007, false,
                        "", SDKConfig.getInstance().gameId);
            } else if (secondaryButton.getId() == v.getId() && listener != null) {
                listener.onResult(1, couponData);
            }
        }
    }
}
