/*
 * Builds an attribute row in code: a horizontal line of title, number input and unit text, then a
 * range group of "至", a second input and its unit, with a full-width grey hint below. The range
 * group is its own horizontal layout nested in the input line. Its children are reached only
 * through the getters, which is how texts, values and the range group's visibility are set from
 * outside; nothing here reads the inputs.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;

/**
 * One attribute form: title, min input with its unit, an optional "至" max input with its unit,
 * and a grey description below. ScriptFormView fills the texts through the getters.
 */
public final class DelaySettingView extends LinearLayout {
    private TextView label;
    private EditText minInput;
    private TextView firstMsLabel;
    private LinearLayout rangeLayout;
    private EditText maxInput;
    private TextView secondMsLabel;
    private TextView hintView;

    public DelaySettingView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The Dimens constants space stacked rows apart, SIZE_10 above and below each.
        setPadding(0, Dimens.SIZE_10, 0, Dimens.SIZE_10);

        // Centring vertically lines up the SIZE_35-tall input boxes with the shorter title and
        // unit texts.
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);

        // 标题
        label = new TextView(context);
        label.setTextColor(0xFF333333);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(0, 0, Dimens.SPACE_8, 0);
        inputRow.addView(label);

        // 最小值
        minInput = createInput(context);
        inputRow.addView(minInput);
        firstMsLabel = createUnit(context);
        inputRow.addView(firstMsLabel);

        // 至 最大值，可隐藏
        rangeLayout = new LinearLayout(context);
        rangeLayout.setOrientation(LinearLayout.HORIZONTAL);
        rangeLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The "至" text has no getter, so it keeps this text and style.
        TextView toText = new TextView(context);
        toText.setText("至");
        toText.setTextColor(0xFF333333);
        toText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toText.setPadding(Dimens.SPACE_8, 0, Dimens.SPACE_8, 0);
        rangeLayout.addView(toText);
        maxInput = createInput(context);
        rangeLayout.addView(maxInput);
        secondMsLabel = createUnit(context);
        rangeLayout.addView(secondMsLabel);
        inputRow.addView(rangeLayout);
        addView(inputRow);

        // 说明
        hintView = new TextView(context);
        hintView.setTextColor(0xFF979797);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setPadding(0, Dimens.SPACE_6, 0, 0);
        hintView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(hintView);
    }

    /**
     * Each input is a fixed SIZE_60 by SIZE_35 box with centred text, no padding and a background
     * from BackgroundFactory.createStrokedBackground.
     */
    private static EditText createInput(Context context) {
        EditText input = new EditText(context);
        input.setLayoutParams(new LinearLayout.LayoutParams(Dimens.SIZE_60, Dimens.SIZE_35));
        input.setBackground(BackgroundFactory.createStrokedBackground(8, 0xFFF6F6F6, false, 0));
        input.setGravity(Gravity.CENTER);
        input.setPadding(0, 0, 0, 0);
        input.setTextColor(0xFF121212);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The number class alone brings up a digit keyboard without sign or decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setMaxLines(1);
        return input;
    }

    /**
     * Unit labels start empty; callers set their text through getFirstMsLabel and
     * getSecondMsLabel.
     */
    private static TextView createUnit(Context context) {
        TextView unit = new TextView(context);
        unit.setTextColor(0xFF979797);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        unit.setPadding(Dimens.SPACE_4, 0, 0, 0);
        return unit;
    }

    public final TextView getLabel() {
        return label;
    }

    public final EditText getMinInput() {
        return minInput;
    }

    public final TextView getFirstMsLabel() {
        return firstMsLabel;
    }

    /**
     * The group holds "至", maxInput and secondMsLabel, so one visibility change on it covers all
     * three.
     */
    public final LinearLayout getRangeLayout() {
        return rangeLayout;
    }

    public final EditText getMaxInput() {
        return maxInput;
    }

    public final TextView getSecondMsLabel() {
        return secondMsLabel;
    }

    public final TextView getHintView() {
        return hintView;
    }
}
