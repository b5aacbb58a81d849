/*
 * Lays out one saved-plan row on a rounded background: a caption that takes the remaining width,
 * followed by enable, settings and delete text buttons. Each child gets an id resolved by name
 * from the host package's resources, so handlers can find the children by id as well as through
 * the getters. This row has only a Context constructor and sets its own full-width layout params.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;

public final class PlanRowView extends LinearLayout {
    private TextView enableText;
    private TextView autoCheckText;
    private TextView deleteText;
    private TextView settingsText;

    public PlanRowView(Context ctx) {
        super(ctx);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(15, Dimens.SIZE_10, 15, Dimens.SIZE_10);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(BackgroundFactory.createStrokedBackground(10, 0xFFF6F6F6, false, 0));
        // Resolved at runtime with getIdentifier; a name that is not found resolves to 0, and 0
        // becomes that view's id.
        int editBtnId = ctx.getResources().getIdentifier("item_point_plan_load", "id", ctx.getPackageName());
        int titleTextId = ctx.getResources().getIdentifier("item_point_plan_text", "id", ctx.getPackageName());
        int deleteBtnId = ctx.getResources().getIdentifier("item_point_plan_delete", "id", ctx.getPackageName());

        // 添加文字（自动打卡）
        autoCheckText = new TextView(ctx);
        autoCheckText.setId(titleTextId);
        autoCheckText.setText("每天自动打卡");
        autoCheckText.setTextColor(0xFF121212);
        autoCheckText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        autoCheckText.setPadding(25, 0, Dimens.SIZE_10, 0);
        LinearLayout.LayoutParams textParams1 = new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 makes the caption take all the space the three buttons leave,
        // which pushes the buttons to the right edge; a long caption wraps rather than crowding
        // them.
        textParams1.weight = 1;  // 占用剩余空间
        autoCheckText.setLayoutParams(textParams1);
        // 添加操作按钮
        enableText = new TextView(ctx);
        enableText.setId(editBtnId);
        enableText.setText("启用");
        enableText.setTextColor(0xFF21B98A);
        enableText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        enableText.setGravity(Gravity.CENTER);
        enableText.setPadding(8, 0, 8, 0);
        // The buttons are SIZE_25 high. Enable and settings carry a SIZE_10 right margin, while
        // delete, the last child, has none, so it meets the row's right padding directly.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.SIZE_25);
        buttonParams.setMargins(0, 0, Dimens.SIZE_10, 0);
        enableText.setLayoutParams(buttonParams);

        // 添加操作按钮
        settingsText = new TextView(ctx);
        settingsText.setId(ctx.getResources().getIdentifier("item_point_plan_setting", "id", ctx.getPackageName()));
        settingsText.setText("设置");
        settingsText.setTextColor(0xFF797979);
        settingsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        settingsText.setGravity(Gravity.CENTER);
        settingsText.setPadding(8, 0, 8, 0);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.SIZE_25);
        bp.setMargins(0, 0, Dimens.SIZE_10, 0);
        settingsText.setLayoutParams(bp);

        // 添加删除按钮
        deleteText = new TextView(ctx);
        deleteText.setId(deleteBtnId);
        deleteText.setText("删除");
        deleteText.setTextColor(0xFFFE6600);
        deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        deleteText.setGravity(Gravity.CENTER);
        deleteText.setPadding(8, 0, 8, 0);
        deleteText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.SIZE_25));

        // 将子视图添加到 LinearLayout 中
        addView(autoCheckText);
        addView(enableText);
        addView(settingsText);
        addView(deleteText);
    }

    /**
     * Each getter returns the live child, so text and click handlers set on it change this row
     * directly.
     */
    public final TextView getEnableText() {
        return enableText;
    }

    public final TextView getAutoCheckText() {
        return autoCheckText;
    }

    public final TextView getDeleteText() {
        return deleteText;
    }

    public final TextView getSettingsText() {
        return settingsText;
    }
}
