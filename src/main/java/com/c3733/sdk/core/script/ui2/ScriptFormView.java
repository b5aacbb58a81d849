/*
 * A form row that builds one DelaySettingView and keeps references to its label, its two inputs,
 * its two unit labels, its togglable range row and its hint view. Callers fill and read the form
 * through the setters and trimmed getters here instead of reaching into DelaySettingView. Every
 * field is bound once in the constructor, so each setter and getter acts directly on the delay
 * view's children.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 脚本编辑-表单，依赖DelaySettingView控件
 */
public final class ScriptFormView extends LinearLayout {
    /**
     * 表单名称
     */
    private TextView titleView;
    /**
     * 第一个输入框
     */
    private EditText primaryInput;
    /**
     * 紧邻第一个输入框的标签
     */
    private TextView secondaryLabel;
    /**
     * 可显示/隐藏的一行
     */
    private LinearLayout optionRow;
    /**
     * 第二个输入框
     */
    private EditText input;
    /**
     * 紧邻第二个输入框的标签
     */
    private TextView hintView;
    /**
     * 表单值
     */
    private TextView valueView;

    public ScriptFormView(Context context) {
        this(context, null);
    }

    /**
     * The constructor chain ends in the three-argument form. The attributes and style are dropped
     * on the way, so null and 0 always reach the superclass.
     */
    private ScriptFormView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private ScriptFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The delay view is added first and its children are fetched afterwards. Each field
        // aliases one of those children, so later setText calls change what the delay view shows.
        DelaySettingView delaySetting = new DelaySettingView(context);
        addView(delaySetting);
        titleView = delaySetting.getLabel();
        primaryInput = delaySetting.getMinInput();
        secondaryLabel = delaySetting.getFirstMsLabel();
        optionRow = delaySetting.getRangeLayout();
        input = delaySetting.getMaxInput();
        hintView = delaySetting.getSecondMsLabel();
        valueView = delaySetting.getHintView();
    }

    /**
     * 获取第二个输入框的文字
     */
    public String getInputText() {
        // The text is trimmed, so an input of only spaces yields an empty string.
        return input.getText().toString().trim();
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setOptionRowVisible(boolean visible) {
        if (visible) {
            optionRow.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden row takes no layout space.
            optionRow.setVisibility(GONE);
        }
    }

    public String getPrimaryText() {
        return primaryInput.getText().toString().trim();
    }

    public void setSecondaryLabel(String label) {
        secondaryLabel.setText(label);
    }

    public void setHint(String keyTxt) {
        hintView.setText(keyTxt);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setPrimaryText(String textValue) {
        primaryInput.setText(textValue);
    }

    public void setInputText(String textValue) {
        input.setText(textValue);
    }
}
