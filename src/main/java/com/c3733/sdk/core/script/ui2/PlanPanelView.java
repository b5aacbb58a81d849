/*
 * Builds the 连点器 plan panel on a dimmed backing layer: a white sheet with rounded top corners, a
 * header with an icon and a title, and either an empty-state block with a create button or the
 * plan list. Which of the two shows depends on whether PlanStorage returns any saved plans. That
 * is checked in the constructor and again in refreshPlans, which also reloads the list when plans
 * exist. The sheet docks to the bottom edge in portrait and to the left in landscape, sized
 * through ScreenUtils, and onConfigurationChanged applies that sizing again after a rotation.
 * Callers wire up the header icon, the add button and the list through the getters. stop only
 * hides the panel.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.f.a.util.ImageLoader;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

import java.util.List;

public final class PlanPanelView extends DragLayout {
    private LinearLayout panelLayout;
    private ImageView iconView;
    private LinearLayout emptyLayout;
    private ItemListView planList;
    private LinearLayout addButton;
    private TextView addText;

    public PlanPanelView(Context context) {
        this(context, null);
    }

    private PlanPanelView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private PlanPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // Orientation comes from AppConfig here but from the new Configuration in
        // onConfigurationChanged, so those two must agree for the sheet to keep the same
        // placement.
        boolean isLandscape = AppConfig.getInstance().isLandscape();
        setBackgroundColor(0x80000000);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(isLandscape ? Gravity.LEFT : Gravity.BOTTOM);

        // 加载保存的《方案》
        List plans = PlanStorage.getInstance().loadPlans(getContext());
        panelLayout = new LinearLayout(context);
        // In landscape the sheet is as wide as ScreenUtils' screen height and fills the height; in
        // portrait it fills the width at 380 dp tall, which is 1140 px at density 3.0.
        panelLayout.setLayoutParams(new LinearLayout.LayoutParams(isLandscape ? ScreenUtils.getInstance().getScreenHeight() : ViewGroup.LayoutParams.MATCH_PARENT, isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtils.getInstance().dpToPx(380)));
        panelLayout.setGravity(Gravity.CENTER);
        // 设置圆角和白色背景
        int radius = ScreenUtils.getInstance().dpToPx(14);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        // The radii come as x/y pairs clockwise from the top-left, so only the two top corners are
        // rounded, fitting a sheet that rises from the bottom edge.
        background.setCornerRadii(new float[]{
                radius, radius,  // 左上角
                radius, radius,  // 右上角
                0, 0,  // 右下角
                0, 0   // 左下角
        });
        panelLayout.setBackground(background);
        panelLayout.setOrientation(LinearLayout.VERTICAL);
        // These 25 paddings, like the 20 margin on the add text further down, are raw pixels and
        // do not scale with density.
        panelLayout.setPadding(25, 25, 25, 25);

        int iconSize = ScreenUtils.getInstance().dpToPx(20);
        RelativeLayout headerLayout = new RelativeLayout(context);
        int layoutHeight = ScreenUtils.getInstance().dpToPx(45);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));
        iconView = new ImageView(context);
        iconView.setImageDrawable(ImageLoader.loadDrawable("ic_black"));
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headerLayout.addView(iconView, iconParams);

        TextView titleView = new TextView(context);
        titleView.setText("连点器");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setTextColor(0xFF121212);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title across the whole header, whatever the icon's
        // position; the icon is only centered vertically.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerLayout.addView(titleView, textParams);
        panelLayout.addView(headerLayout);

        TextView descTextView = new TextView(context);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descTextView.setText("说明：自动点击屏幕，可以实现无限次点击屏幕操作");
        descTextView.setTextColor(0xFF21B98A);
        descTextView.setGravity(Gravity.CENTER);

        emptyLayout = new LinearLayout(context);
        // The empty state stacks the description, an illustration with its caption, and the create
        // button.
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setPadding(0, Dimens.SIZE_20, 0, Dimens.SPACE_4);
        emptyLayout.addView(descTextView);
        RelativeLayout emptyContainer = new RelativeLayout(context);
        emptyContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, isLandscape ? ScreenUtils.getInstance().dpToPx(150) : ScreenUtils.getInstance().dpToPx(180)));
        ImageView emptyBgImage = new ImageView(context);
        emptyBgImage.setImageDrawable(ImageLoader.loadDrawable("ic_empty_plan_bg"));
        emptyBgImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer.addView(emptyBgImage);
        TextView emptyTextView = new TextView(context);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText("当前无连点方案\n请点击下方按钮创建方案");
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        emptyTextView.setTextColor(0xFF828588);
        RelativeLayout.LayoutParams emptyTextParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Aligning the caption to the bottom of the illustration's container lays it over the
        // lower part of the image.
        emptyTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        emptyTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyContainer.addView(emptyTextView, emptyTextParams);
        emptyLayout.addView(emptyContainer);

        addButton = new LinearLayout(context);
        addButton.setOrientation(LinearLayout.HORIZONTAL);
        addButton.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams addButtonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dpToPx(44));
        addButtonParams.leftMargin = ScreenUtils.getInstance().dpToPx(45);
        addButtonParams.rightMargin = ScreenUtils.getInstance().dpToPx(45);
        addButtonParams.topMargin = Dimens.SIZE_40;
        addButton.setLayoutParams(addButtonParams);
        addButton.setBackground(BackgroundFactory.createButtonBackground());

        ImageView addIcon = new ImageView(context);
        addIcon.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getInstance().dpToPx(18), ScreenUtils.getInstance().dpToPx(18)));
        addIcon.setImageDrawable(ImageLoader.loadDrawable("ic_add_plan"));
        addButton.addView(addIcon);

        addText = new TextView(context);
        LinearLayout.LayoutParams addTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addTextParams.setMargins(20, 0, 0, 0);
        addText.setLayoutParams(addTextParams);
        addText.setTextColor(Color.WHITE);
        addText.setGravity(Gravity.CENTER);
        addText.setText("创建方案");
        addButton.addView(addText);

        emptyLayout.addView(addButton);
        panelLayout.addView(emptyLayout);

        // The list is added after the empty block; only one of the two is visible at a time, so
        // they never share the space.
        planList = new ItemListView(context);
        planList.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panelLayout.addView(planList);
        // An empty result shows the empty state and hides the list; any saved plan does the
        // reverse.
        if (plans.isEmpty()) {
            planList.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        } else {
            planList.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
        }
        addView(panelLayout);
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final LinearLayout getAddButton() {
        return addButton;
    }

    public final ItemListView getPlanList() {
        return planList;
    }

    /**
     * Reads storage again each call; reloadItems runs only when plans exist, so a list hidden
     * because storage became empty keeps its old rows until plans come back.
     */
    public final void refreshPlans() {
        List plans = PlanStorage.getInstance().loadPlans(getContext());
        if (plans.isEmpty()) {
            planList.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        } else {
            planList.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
            planList.reloadItems();
        }
    }

    /**
     * Hides the panel without closing it.
     */
    public final void stop() {
        setVisibility(GONE);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 刷新界面
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setGravity(isLandscape ? Gravity.LEFT : Gravity.BOTTOM);
        panelLayout.setLayoutParams(new LinearLayout.LayoutParams(isLandscape ? ScreenUtils.getInstance().getScreenHeight() : ViewGroup.LayoutParams.MATCH_PARENT, isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtils.getInstance().dpToPx(380)));
        invalidate();
    }
}
