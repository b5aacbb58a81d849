/*
 * Builds, in code, a centred card on a scrim for choosing a long-press duration, and hands its
 * parts out through getters so a page can fill the texts, set up the seek bar and attach click
 * listeners. The constructor nests the views top to bottom: a bold title, a row of label, value
 * and unit, the seek bar, then a row with 确定 on the left and 脚本设置 on the right. The class has no
 * listeners or state of its own, so every behaviour comes from whoever holds the views.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;

/**
 * Long-press duration dialog over a half-transparent scrim: the maximum as title, the chosen
 * duration in ms, a seek bar, then 取消 and 确定. The page fills the texts and the seek bar range.
 */
public final class LongPressDialog extends DragLayout {
    /**
     * Bold title that gets no text here, so it stays empty until the page sets it.
     */
    private TextView maxDurationText;
    /**
     * Holds only the number: the 长按时长： label before it and the 毫秒 unit after it are fixed texts in
     * the same row.
     */
    private TextView longPressText;
    /**
     * Neither range nor progress is set here, so the bar keeps the platform defaults until the
     * page changes them.
     */
    private SeekBar seekBar;
    /**
     * Right-hand button of the row, labelled 脚本设置, with white text on BackgroundFactory's button
     * background.
     */
    private TextView scriptButton;
    private TextView sureButton;

    public LongPressDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x80000000);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 对话框容器
        LinearLayout dialogContainer = new LinearLayout(context);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setBackground(BackgroundFactory.createRoundedBackground(10));
        dialogContainer.setGravity(Gravity.CENTER);
        // Only the top is padded, which puts the title Dimens.SIZE_30 below the card's edge; the
        // spacing at the bottom comes from the buttons' own bottom margin.
        dialogContainer.setPadding(0, Dimens.SIZE_30, 0, 0);
        // A fixed Dimens.SIZE_300 width with side margins keeps the card from stretching to the
        // screen width, and its height follows the content.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(Dimens.SIZE_300, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(Dimens.SIZE_25, 0, Dimens.SIZE_25, 0);
        dialogContainer.setLayoutParams(containerParams);

        // 标题：最大时长
        maxDurationText = new TextView(context);
        maxDurationText.setTextColor(0xFF333333);
        maxDurationText.setGravity(Gravity.CENTER);
        // The title is sized in dp, so it ignores the user's font scale, while the other texts use
        // sp and follow it.
        maxDurationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        maxDurationText.setTypeface(null, Typeface.BOLD);
        dialogContainer.addView(maxDurationText);

        // 当前长按时长（毫秒）
        LinearLayout valueRow = new LinearLayout(context);
        valueRow.setOrientation(LinearLayout.HORIZONTAL);
        valueRow.setGravity(Gravity.CENTER);
        valueRow.setPadding(0, Dimens.SIZE_20, 0, 0);
        TextView valueLabel = new TextView(context);
        valueLabel.setText("长按时长：");
        valueLabel.setTextColor(0xFF777777);
        valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueRow.addView(valueLabel);
        longPressText = new TextView(context);
        longPressText.setTextColor(0xFF21B98A);
        longPressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        longPressText.setTypeface(null, Typeface.BOLD);
        valueRow.addView(longPressText);
        TextView unitText = new TextView(context);
        unitText.setText("毫秒");
        unitText.setTextColor(0xFF777777);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueRow.addView(unitText);
        dialogContainer.addView(valueRow);

        // 进度条（秒）
        seekBar = new SeekBar(context);
        // Fills the card's width less Dimens.SIZE_20 at each side, and sits Dimens.SIZE_15 below
        // the value row.
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekParams.setMargins(Dimens.SIZE_20, Dimens.SIZE_15, Dimens.SIZE_20, 0);
        seekBar.setLayoutParams(seekParams);
        dialogContainer.addView(seekBar);

        // 按钮行，两个按钮等分
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setPadding(Dimens.SIZE_20, 0, Dimens.SIZE_20, 0);
        // Width 0 with weight 1 on each button splits the row evenly between the two. Both buttons
        // hold this same LayoutParams object, so a later change to it affects both.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.weight = 1.0f;
        buttonParams.gravity = Gravity.CENTER;
        // The top margin separates the buttons from the seek bar, and the bottom margin closes the
        // card, which has no bottom padding.
        buttonParams.setMargins(Dimens.SIZE_10, Dimens.SIZE_30, Dimens.SIZE_10, Dimens.SIZE_20);

        // 确定：添加长按
        sureButton = new TextView(context);
        sureButton.setText("确定");
        sureButton.setGravity(Gravity.CENTER);
        sureButton.setLayoutParams(buttonParams);
        sureButton.setPadding(0, Dimens.SIZE_10, 0, Dimens.SIZE_10);
        sureButton.setTypeface(null, Typeface.BOLD);
        sureButton.setTextColor(0xFF7D7D7D);
        // The same colour passed twice gives a flat grey fill, and its grey text sets it apart
        // from the white-on-background 脚本设置 button.
        sureButton.setBackground(BackgroundFactory.createGradientBackground(0xFFF2F2F2, 0xFFF2F2F2, Dimens.SIZE_30));
        sureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonRow.addView(sureButton);

        // 脚本设置：添加长按并打开脚本设置
        scriptButton = new TextView(context);
        scriptButton.setText("脚本设置");
        scriptButton.setGravity(Gravity.CENTER);
        scriptButton.setLayoutParams(buttonParams);
        scriptButton.setPadding(0, Dimens.SIZE_10, 0, Dimens.SIZE_10);
        scriptButton.setTypeface(null, Typeface.BOLD);
        scriptButton.setTextColor(Color.WHITE);
        scriptButton.setBackground(BackgroundFactory.createButtonBackground());
        scriptButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonRow.addView(scriptButton);

        // The button row goes in last so it sits under the seek bar; the card is the only child of
        // this view, centred by the gravity set above.
        dialogContainer.addView(buttonRow);
        addView(dialogContainer);
    }

    /**
     * The getters return the live views, so the page sets texts, range and listeners on them
     * directly.
     */
    public final TextView getMaxDurationText() {
        return maxDurationText;
    }

    public final TextView getLongPressText() {
        return longPressText;
    }

    public final SeekBar getSeekBar() {
        return seekBar;
    }

    public final TextView getScriptButton() {
        return scriptButton;
    }

    public final TextView getSureButton() {
        return sureButton;
    }
}
