/*
 * Builds a time picker overlay with a cancel-and-confirm header over three wheels, for hours
 * 00–23, minutes 00–59 and seconds 00–59, separated by bold colons. The layout is chosen at
 * construction from AppConfig.isLandscape and is rebuilt in onConfigurationChanged from the
 * orientation the system reports. setSelectedTime moves the wheels to a given "HH:MM:SS" string by
 * looking each part up in the same lists the wheels display. The getters hand the wheels and
 * buttons to the caller, which reads the selection and attaches listeners.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ScreenUtils;
import com.c3733.sdk.core.tutorial.widget.list.TextItemAdapter;
import com.c3733.sdk.core.script.ui.view.wheel.WheelConfig;
import com.c3733.sdk.core.script.ui.view.wheel.WheelStyle;
import com.c3733.sdk.core.script.ui.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义时间选择视图，适配横屏模式
 */
public final class TimePickerView extends FloatContainer {
    /**
     * The card holding the header and the wheel row; it stays null until buildLayout runs, and
     * onConfigurationChanged checks for that.
     */
    private LinearLayout container;

    private WheelView hourPicker;
    private WheelView minutePicker;
    private WheelView secondPicker;

    private LinearLayout pickerRow;
    private TextView confirmButton;
    private TextView cancelButton;

    public TimePickerView(Context context) {
        this(context, null);
    }

    private TimePickerView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    /**
     * Reads the orientation once and builds the whole view tree from it.
     */
    private TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        boolean isLandscape = AppConfig.getInstance().isLandscape();
        buildLayout(context, isLandscape);
    }

    /**
     * Applies one shared style to a wheel: an equal share of the row width through zero width and
     * weight 1, five visible rows without looping, the Holo style, the given string list as items,
     * and a TextItemAdapter to render them.
     */
    private static void setupWheel(Context context, WheelView wheelView, List list) {
        // 时间轮盘
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.weight = 1;

        WheelConfig wheelConfig = new WheelConfig();
        wheelConfig.selectedColor = 0x30121212;
        wheelConfig.textColor = 0xFF121212;
        wheelConfig.lineSpacing = 1.2f;
        wheelConfig.dividerColor = 0xFFF6F6F6;
        wheelConfig.lineCount = 4;

        wheelView.setLooping(false);
        wheelView.setVisibleCount(5);
        wheelView.setConfig(wheelConfig);
        wheelView.setStyle(WheelStyle.Holo);
        wheelView.setItems(list);
        wheelView.setLayoutParams(wheelParams);
        wheelView.setAdapter(new TextItemAdapter(context));
    }

    /**
     * Filled from the default display inside buildLayout. Field initializers run right after the
     * super call, so this field and the hours and minutes lists declared at the bottom already
     * exist when the constructor calls buildLayout.
     */
    private final DisplayMetrics displayMetrics = new DisplayMetrics();

    private void buildLayout(Context context, boolean isLandscape) {
        // The metrics come from the display of AppConfig's context, not from the context passed
        // in, and supply heightPixels for the landscape card size.
        WindowManager windowManager = (WindowManager) AppConfig.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0x80000000);
        // Landscape keeps the picker at the left with a width equal to the screen height. Portrait
        // pins it to the bottom at full width, with a height equal to the screen width.
        if (isLandscape) {
            setGravity(Gravity.LEFT);
            setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setGravity(Gravity.BOTTOM);
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().getScreenWidth()));
        }

        container = new LinearLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (isLandscape)
            containerParams = new LinearLayout.LayoutParams(displayMetrics.heightPixels, displayMetrics.heightPixels);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);
        // 1 is the value of Gravity.CENTER_HORIZONTAL, which CENTER already includes, so this is
        // the same as Gravity.CENTER.
        if (!isLandscape) container.setGravity(1 | Gravity.CENTER);
        container.setPadding(0, Dimens.SIZE_20, 0, 0);
        container.setBackground(BackgroundFactory.createRoundedBackground(10));

        // -------- Header layout (Buttons) --------
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        headerLayout.setPadding(0, 0, 0, Dimens.SIZE_10);

        // Cancel Button
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        cancelButton.setTextColor(0xFF979797);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelButton.setPadding(Dimens.SIZE_20, 0, Dimens.SIZE_20, Dimens.SPACE_8);
        cancelButton.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        headerLayout.addView(cancelButton);

        // Confirm Button
        confirmButton = new TextView(context);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Cancel sits at the header's left by default, and confirm is pinned to the right edge.
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        confirmButton.setLayoutParams(rightParams);
        confirmButton.setText("确认");
        confirmButton.setTextColor(0xFF000000);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmButton.setPadding(Dimens.SIZE_20, 0, Dimens.SIZE_20, Dimens.SPACE_8);
        headerLayout.addView(confirmButton);

        container.addView(headerLayout);

        // -------- Time Pickers --------
        pickerRow = new LinearLayout(context);
        pickerRow.setGravity(Gravity.CENTER_VERTICAL);
        pickerRow.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.weight = 1;

        hourPicker = new WheelView(context);
        // Zero-pads single digits, so 5 becomes "05" and 12 stays "12"; setSelectedTime relies on
        // this exact text when it searches the list.
        for (int i = 0; i < 24; i++) {
            if (i < 10) hours.add(String.format("0%s", i));
            else hours.add(String.valueOf(i));
        }
        hourPicker.setLooping(false);
        setupWheel(context, hourPicker, hours);
        pickerRow.addView(hourPicker);

        TextView date1 = new TextView(context);
        date1.setText(":");
        date1.setPadding(20, 0, 20, 0);
        date1.setTextColor(0xFF000000);
        date1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        date1.setTypeface(null, Typeface.BOLD);
        pickerRow.addView(date1);

        minutePicker = new WheelView(context);
        for (int i = 0; i < 60; i++) {
            if (i < 10) minutes.add(String.format("0%s", i));
            else minutes.add(String.valueOf(i));
        }
        setupWheel(context, minutePicker, minutes);
        pickerRow.addView(minutePicker);

        TextView date2 = new TextView(context);
        date2.setText(":");
        date2.setPadding(20, 0, 20, 0);
        date2.setTextColor(0xFF000000);
        date2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        date2.setTypeface(null, Typeface.BOLD);
        pickerRow.addView(date2);

        secondPicker = new WheelView(context);
        // Reuses the minute list because seconds share the 00–59 range, so a change to that list
        // shows in both wheels.
        setupWheel(context, secondPicker, minutes);
        pickerRow.addView(secondPicker);

        container.addView(pickerRow);
        addView(container);
    }

    public final TextView getCancelButton() {
        return cancelButton;
    }

    /**
     * Splits on ':' and strips spaces from each part, so " 08 : 05 : 30" selects 08, 05 and 30,
     * while a null or empty value does nothing. A part that is not in the list, such as "8"
     * without padding, makes indexOf return -1, which is passed to setSelection unchanged. Fewer
     * than three parts throws ArrayIndexOutOfBoundsException.
     */
    public final void setSelectedTime(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] tim = value.split(":");
            hourPicker.setSelection(hours.indexOf(tim[0].replace(" ", "")));
            minutePicker.setSelection(minutes.indexOf(tim[1].replace(" ", "")));
            secondPicker.setSelection(minutes.indexOf(tim[2].replace(" ", "")));
        }
    }

    public final TextView getConfirmButton() {
        return confirmButton;
    }

    public final WheelView getHourPicker() {
        return hourPicker;
    }

    public final WheelView getMinutePicker() {
        return minutePicker;
    }

    public final WheelView getSecondPicker() {
        return secondPicker;
    }

    /**
     * Rebuilds the layout params from the orientation in the new configuration rather than from
     * AppConfig, then invalidates to redraw; nothing happens before buildLayout has set container.
     */
    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (container != null) {
            if (isLandscape) {
                setGravity(Gravity.LEFT);
                // After a change to landscape, the overlay fills its parent, the card is as wide
                // as the screen height, and the wheel row matches that width.
                setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                containerParams = new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
                pickerRow.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                setGravity(Gravity.BOTTOM);
                setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().getScreenWidth()));
                pickerRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only portrait re-centers the card's contents; landscape leaves the card's
                // gravity as it was.
                container.setGravity(1 | Gravity.CENTER);
            }
            // In portrait this is the full-width, wrap-height params created above.
            container.setLayoutParams(containerParams);
            container.setPadding(0, Dimens.SIZE_20, 0, 0);
            invalidate();
        }
    }

    /**
     * Shared between buildLayout, which fills them, and setSelectedTime, which looks selections up
     * in them; minutes also backs the seconds wheel.
     */
    private final List hours = new ArrayList();
    private final List minutes = new ArrayList();
}
