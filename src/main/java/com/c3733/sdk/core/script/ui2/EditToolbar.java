/*
 * Builds a translucent rounded toolbar of seven icon-and-label buttons whose layout follows the
 * orientation AppConfig reports at construction. Each button gets a view id looked up by resource
 * name in the host package, so clicks can be told apart by id as well as through the getters. Only
 * the public one-argument constructor is reachable; it chains through the private ones to the
 * three-argument one, which does all the building.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;

public final class EditToolbar extends FloatContainer {
    private IconLabelView editButton;
    private IconLabelView showButton;
    private IconLabelView settingButton;
    private IconLabelView deleteButton;
    private IconLabelView addButton;
    private IconLabelView startButton;
    private IconLabelView backButton;

    public EditToolbar(Context context) {
        this(context, null);
    }

    private EditToolbar(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private EditToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // getIdentifier resolves each id by name at run time and yields 0 when the host package
        // declares no such id, in which case that button is given id 0.
        int back = context.getResources().getIdentifier("bar_iv_back", "id", context.getPackageName());
        int start_target = context.getResources().getIdentifier("bar_iv_start_target", "id", context.getPackageName());
        int add_target = context.getResources().getIdentifier("bar_iv_add_target", "id", context.getPackageName());
        int delete_target = context.getResources().getIdentifier("bar_iv_delete_target", "id", context.getPackageName());
        int ic_edit_target = context.getResources().getIdentifier("bar_ic_edit_target", "id", context.getPackageName());
        int show_target = context.getResources().getIdentifier("bar_iv_show_target", "id", context.getPackageName());
        context.getResources().getIdentifier("bar_iv_move_bar", "id", context.getPackageName());

        // Converts 10 dp in landscape or 14 dp in portrait to pixels; at a density of 2.0 this
        // gives 20.0 or 28.0, which is truncated to int below.
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                AppConfig.getInstance().isLandscape() ? 10 : 14,
                context.getResources().getDisplayMetrics()
        );
        LinearLayout container = new LinearLayout(context);
        // Landscape lays the buttons out in a row and portrait in a column; the choice is read
        // once here and is not revisited in this class.
        container.setOrientation(AppConfig.getInstance().isLandscape() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        container.setClickable(false);
        container.setBackground(BackgroundFactory.createStrokedBackground(12, 0x70000000, false, 0));
        // Vertical padding always applies, but horizontal padding applies only in landscape, so
        // the row form gets space at both ends while the column form has none at its sides.
        container.setPadding(AppConfig.getInstance().isLandscape() ? (int) padding : 0, (int) padding,
                AppConfig.getInstance().isLandscape() ? (int) padding : 0, (int) padding);

        // Buttons are appended in the order start, add, delete, save, hide, settings, exit, which
        // is their order along the bar.
        startButton = new IconLabelView(context);
        startButton.setId(start_target);
        startButton.bind("ic_start_target", "执行");
        container.addView(startButton);

        addButton = new IconLabelView(context);
        addButton.setId(add_target);
        addButton.bind("ic_add_target", "增加");
        container.addView(addButton);

        deleteButton = new IconLabelView(context);
        deleteButton.setId(delete_target);
        deleteButton.bind("ic_delete_target", "减少");
        container.addView(deleteButton);

        editButton = new IconLabelView(context);
        editButton.setId(ic_edit_target);
        editButton.bind("ic_edit_target", "保存");
        container.addView(editButton);

        showButton = new IconLabelView(context);
        showButton.setId(show_target);
        showButton.bind("ic_show_target", "隐藏");
        container.addView(showButton);

        settingButton = new IconLabelView(context);
        // This id is resolved inline by name, in the same way as the ones above.
        settingButton.setId(context.getResources().getIdentifier("bar_iv_setting_target", "id", context.getPackageName()));
        settingButton.bind("ic_setting_target", "设置");
        container.addView(settingButton);

        backButton = new IconLabelView(context);
        backButton.setId(back);
        backButton.bind("ic_back", "退出");
        container.addView(backButton);

        addView(container);
    }

    public final IconLabelView getBackButton() {
        return backButton;
    }

    public final IconLabelView getStartButton() {
        return startButton;
    }

    public final IconLabelView getAddButton() {
        return addButton;
    }

    public final IconLabelView getDeleteButton() {
        return deleteButton;
    }

    public final IconLabelView getEditButton() {
        return editButton;
    }

    public final IconLabelView getShowButton() {
        return showButton;
    }

    public final IconLabelView getSettingButton() {
        return settingButton;
    }
}
