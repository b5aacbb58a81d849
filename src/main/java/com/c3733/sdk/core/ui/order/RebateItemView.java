/*
 * Builds one row of a rebate list: a weighted text column (title, optional subtitle and optional
 * time line), a fixed-size action button on the right, and a one-pixel divider underneath. bind
 * fills the row from a NewsItem, or hides it when given null, and picks the button's text and
 * style. A click on the button goes to ItemActionListener as the primary action, and a click on
 * the text column as the secondary action. Clicks are dropped while no listener is set or when
 * isFastClick reports a rapid repeat. initView creates every view that initData and bind later
 * use.
 */
package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.model.NewsItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 返利项目视图
 */
public final class RebateItemView extends ScaledRelativeLayout {
    private NewsItem item;
    private TextView titleView, subtitleView, extraView, actionButton;
    private LinearLayout textContainer;
    /**
     * Stays null until setListener is called; clicks are ignored while it is null.
     */
    private ItemActionListener listener;

    public RebateItemView(Context context) {
        super(context);
    }

    /**
     * 设置按钮样式
     *
     * @param active 是否使用渐变高亮样式
     */
    @SuppressLint("ResourceAsColor")
    private void styleButton(boolean active) {
        // The active style uses a diagonal gradient with white text for every state.
        if (active) {
            Drawable background = MenuItem.diagonalGradientDrawable(getPixelWith750(12));
            actionButton.setBackgroundDrawable(background);
            actionButton.setTextColor(Color.WHITE);
        } else {
            // State lists use the first matching entry, so "pressed" must come before "enabled":
            // pressed text is white, enabled text is green, and disabled text is grey.
            actionButton.setTextColor(new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_enabled},
                    new int[0]},
                    new int[]{0xFFFFFFFF, 0xFF3CD279, 0xFF909090}));
            // When enabled, the background is a pressable green outline; when disabled, it is a
            // flat light-grey rounded shape. Both use a 12-unit corner radius.
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_enabled},
                    MenuItem.pressableStrokeDrawable(0xFF3CD279, 0xFF3CD279, getPixelWith750(12)));
            bg.addState(new int[0], MenuItem.roundedDrawable(0xFFF2F2F2, getPixelWith750(12)));
            actionButton.setBackgroundDrawable(bg);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected final void initData() {
        actionButton.setOnClickListener(this);
        textContainer.setOnClickListener(this);
    }

    /**
     * 初始化部件
     *
     * @param context 上下文
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        // The content row gets an id so the divider can be placed below it.
        content.setId(content.hashCode());
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(getPixelWith750(32), getPixelWith750(32), getPixelWith750(26),
                getPixelWith750(32));
        addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text column take whatever width remains after the
        // 124-unit button and its 20-unit margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        textContainer.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(textContainer, lp);
        titleView = ViewFactory.createStyledText(context, "", Color.BLACK, Gravity.LEFT, true,
                getPixelWith750(30));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title wraps to at most two lines and is ellipsized at the end after that.
        titleView.setMaxLines(2);
        textContainer.addView(titleView);
        subtitleView = ViewFactory.createStyledText(context, "", 0xFF909090, Gravity.LEFT, false,
                getPixelWith750(24));
        subtitleView.setPadding(0, getPixelWith750(16), 0, 0);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setMaxLines(1);
        textContainer.addView(subtitleView);
        extraView = ViewFactory.createStyledText(context, "", 0xFF909090, Gravity.LEFT, false,
                getPixelWith750(24));
        extraView.setPadding(0, getPixelWith750(16), 0, 0);
        textContainer.addView(extraView);
        // The colours given here are replaced straight away by styleButton(false).
        actionButton = ViewFactory.createButton(context, 0xFF3CD279, 0xFF3CD279, 0xFFFFFFFF,
                getPixelWith750(12), UiStrings.fq);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(24));
        styleButton(false);
        lp = new LinearLayout.LayoutParams(getPixelWith750(124), getPixelWith750(54));
        lp.leftMargin = getPixelWith750(20);
        content.addView(actionButton, lp);
        View divideLine = new View(context);
        divideLine.setBackgroundColor(0xFFEBEBEB);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        lp2.leftMargin = getPixelWith750(32);
        lp2.rightMargin = getPixelWith750(26);
        lp2.addRule(RelativeLayout.BELOW, content.getId());
        addView(divideLine, lp2);
    }

    /**
     * 为部件绑定对应的值
     *
     * @param item 数据
     */
    public final void bind(NewsItem item) {
        // A null item hides the whole row; the views keep whatever text they showed last.
        if (item == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.item = item;
            titleView.setText(item.title);
            // An empty subtitle or time text hides its line entirely, so its 16-unit top padding
            // leaves no gap.
            if (!TextUtils.isEmpty(item.prizesInfo)) {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(item.prizesInfo);
            } else {
                subtitleView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(item.timeText)) {
                extraView.setVisibility(VISIBLE);
                extraView.setText(item.timeText);
            } else {
                extraView.setVisibility(GONE);
            }
            // The button's enabled state is the negation of isApplyEnabled(), which in turn
            // selects the state-list colours in the outline style.
            actionButton.setEnabled(!item.isApplyEnabled());
            // A non-empty typeStr from applyType takes priority; otherwise the text is
            // UiStrings.fo when isApplyEnabled() is true and UiStrings.fq when it is false.
            if (item.applyType == null || TextUtils.isEmpty(item.applyType.typeStr)) {
                actionButton.setText(
                        item.isApplyEnabled() ? UiStrings.fo : UiStrings.fq);
            } else {
                actionButton.setText(item.applyType.typeStr);
            }
            // Only applyType.type 4 gets the gradient style. A null applyType or any other type
            // gets the outline style, and restyling on every bind clears a gradient left by an
            // earlier item.
            if (item.applyType != null) {
                if (item.applyType.type == 4) {
                    styleButton(true);
                } else {
                    styleButton(false);
                }
            } else {
                styleButton(false);
            }
        }
    }

    /**
     * 设置事件处理接口
     *
     * @param listener 事件处理接口
     */
    public final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化相关部件
     *
     * @param context 上下文
     */
    @Override
    protected final void initWidgets(Context context) {

    }

    /**
     * 点击事件处理事件
     *
     * @param view 当前的View
     */
    @Override
    public final void onClick(View view) {
        // Rapid repeat clicks and clicks with no listener set are swallowed before dispatch.
        if (isFastClick() || listener == null) {
            return;
        }
        if (view == actionButton) {
            listener.onPrimaryAction();
        } else if (view == textContainer) {
            listener.onSecondaryAction();
        }
    }
}
