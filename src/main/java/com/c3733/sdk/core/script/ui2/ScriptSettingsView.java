/*
 * Builds the floating script-settings panel entirely in code. It holds a name field with a
 * character counter, an unlimited/limited loop choice with an optional count row, and a loop
 * interval in milliseconds. It also holds an immediate/timed/countdown start choice with a hint
 * and a time bar, above exit and save buttons. The package-private fields loopMode, startMode,
 * countRow, nameCounter and timeView are shared with the click listeners and the text watcher,
 * which change them and then call refreshLoopOptions or refreshStartHint to restyle. setConfig
 * fills the panel from a saved PlanBean, setTime updates the time bar, and the getters read the
 * current choices back.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.ui.adapter.TargetItemHolder;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

/**
 * 脚本编辑-设置
 */
public final class ScriptSettingsView extends DragLayout {

    /**
     * 循环模式 0-无限 1-有限
     */
    int loopMode = 0;
    /**
     * 无限循环时的循环次数
     */
    private int defaultLoopCount = Integer.MAX_VALUE;
    /**
     * 启动方式 1-立即(默认) 2-定时 3-倒计时
     */
    int startMode = 1;

    /**
     * 保存脚本按钮
     */
    private TextView saveButton;

    /**
     * 退出设置按钮
     */
    private TextView exitButton;

    /**
     * 时间显示栏的时、分、秒
     */
    private String hoursText = "00", minutesText = "00", secondsText = "00";

    /**
     * 点击 无限循环/有限循环 右侧tv
     */
    private TextView limitedOption, unlimitedOption;
    /**
     * 点击 立即执行/定时/倒计时 右侧tv
     */
    private TextView immediateOption, timedOption, countdownOption;
    /**
     * 点击 立即/定时/倒计时 下方tv 会更改
     */
    private TextView hintView;
    /**
     * 点击 脚本名称 已输入的字符指示 已输入0/12
     */
     TextView nameCounter;
    /**
     * 时间显示栏
     */
    TextView timeView;
    /**
     * 循环次数
     */
    RelativeLayout countRow;
    /**
     * 脚本名称,循环次数,循环间隔
     */
    private EditText nameInput, countInput, intervalInput;
    /**
     * 主布局，
     */
    private LinearLayout rootLayout;
    /**
     * 方便横竖屏监听设置内容
     */
    private ScrollView scrollView;

    public ScriptSettingsView(Context context) {
        this(context, null);
    }

    /**
     * Delegates onward with null attributes, so any AttributeSet passed here is ignored.
     */
    private ScriptSettingsView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private ScriptSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        // The landscape flag is read once from AppConfig. It decides this view's size and gravity,
        // the root's width and margin, and whether the scroll area takes the remaining height.
        boolean isLandscape = AppConfig.getInstance().isLandscape();

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0x80000000);
        // In landscape the panel is as wide as the ScreenUtils screen height and aligns left. In
        // portrait it fills the width, is as tall as the ScreenUtils screen width, and pushes its
        // content to the bottom.
        if (isLandscape) {
            setGravity(Gravity.LEFT);//水平方向
            setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            setGravity(Gravity.BOTTOM);//垂直方向
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().getScreenWidth()));
        }

        rootLayout = new LinearLayout(context);
        //设置布局大小
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Landscape replaces the wrap-content params: the root gets the screen-height width and
        // full height. It also gets a left margin of the status bar height when
        // enableCutoutPadding returns true for the current activity.
        if (isLandscape) {
            rootLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            if (ScreenUtils.enableCutoutPadding(AppConfig.getInstance().getActivity())) {
                rootLayoutParams.setMargins(ScreenUtils.getInstance().getStatusBarHeight(), 0, 0, 0);
            }
        }
        rootLayout.setLayoutParams(rootLayoutParams);
        //设置内部控件垂直排列
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Only portrait centers the children; landscape keeps the default gravity.
        if (!isLandscape) rootLayout.setGravity(Gravity.CENTER);
        //设置内部控件的padding
        rootLayout.setPadding(0, Dimens.SIZE_20, 0, 0);
        //设置圆角背景
        rootLayout.setBackground(BackgroundFactory.createRoundedBackground(10));
        //标题
        TextView titleTextView = new TextView(context);
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextView.setLayoutParams(lpTitle);//设置y方向自适应wap_content样式
        titleTextView.setTextColor(0xFF121212);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setTypeface(null, Typeface.BOLD);//加粗
        titleTextView.setGravity(Gravity.CENTER);//标题居中
        titleTextView.setText("脚本设置");
        rootLayout.addView(titleTextView);
        //可滚动布局
        scrollView = new ScrollView(context);
        // In landscape, a height of 0 with weight 1 lets the scroll area take whatever height the
        // title and button bar leave, which keeps the buttons on screen. In portrait it wraps its
        // content.
        LinearLayout.LayoutParams scrollSettingLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isLandscape ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isLandscape) scrollSettingLp.weight = 1;
        scrollView.setLayoutParams(scrollSettingLp);//竖屏高度自适应,横屏占满剩余空间
        LinearLayout scrollParentLayout = new LinearLayout(context);
        scrollParentLayout.setOrientation(VERTICAL);
        scrollParentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//y高度自适应wrap_content
        // A ScrollView holds a single child, so every setting row below is added to this inner
        // column.
        scrollView.addView(scrollParentLayout);
        //脚本名称标题
        TextView tvNameLabel = new TextView(context);
        setupLabel(tvNameLabel, "脚本名称");
        scrollParentLayout.addView(tvNameLabel);
        //脚本名称输入栏
        RelativeLayout rlName = new RelativeLayout(context);
        applyRowStyle(context, rlName, Dimens.SIZE_10);
        nameInput = new EditText(context);
        nameInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//宽高填满父布局
        nameInput.setBackground(null);//透明背景
        nameInput.setGravity(Gravity.CENTER_VERTICAL);//文字垂直居中
        nameInput.setPadding(Dimens.SIZE_15, 0, 0, 0);//文字左侧15dp
        nameInput.setTextColor(0xFF121212);//文字颜色
        // The default name is set before the watcher is attached, so it fires no callback. The
        // counter's first value is therefore computed by hand further down.
        nameInput.setText("默认方案1");
        nameInput.setMaxLines(1);
        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameInput.setMaxEms(12);
        // The LengthFilter caps input at 12 characters; setMaxEms only affects the measured width.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        // The watcher writes to nameCounter, which is created only below. Any text change between
        // here and that assignment would hit a null field, so keep this order.
        nameInput.addTextChangedListener(new NameLengthWatcher(this));
        rlName.addView(nameInput);
        //已输入字符显示
        nameCounter = new TextView(context);
        RelativeLayout.LayoutParams nameCounterLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameCounterLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nameCounterLp.addRule(RelativeLayout.CENTER_VERTICAL);
        nameCounterLp.rightMargin = Dimens.SIZE_15;
        nameCounter.setLayoutParams(nameCounterLp);
        // Initial counter for the default name: "默认方案1" has 5 characters, so it shows 5/12.
        nameCounter.setText(String.format("%s/12", nameInput.getText().toString().trim().length()));
        nameCounter.setGravity(Gravity.RIGHT);
        nameCounter.setTextColor(0xFF979797);
        nameCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rlName.addView(nameCounter);
        scrollParentLayout.addView(rlName);
        //设置view的LayoutParams  设置margin
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Dimens.SIZE_20, Dimens.SIZE_10, 0, Dimens.SIZE_10);
        //总循环次数标题
        TextView loopLabelTextView = new TextView(context);
        setupLabel(loopLabelTextView, "总循环次数");
        scrollParentLayout.addView(loopLabelTextView);
        //无限/有限循环选项
        LinearLayout rlLoopCount = new LinearLayout(context);
        rlLoopCount.setLayoutParams(lp);
        rlLoopCount.setPadding(Dimens.SPACE_4, Dimens.SPACE_4, Dimens.SPACE_4, Dimens.SPACE_4);
        rlLoopCount.setOrientation(LinearLayout.HORIZONTAL);
        rlLoopCount.setBackground(BackgroundFactory.createStrokedBackground(10, 0xFFF6F6F6, false, 0));
        //无限循环
        unlimitedOption = new TextView(context);
        // These tags drive LoopOptionClickListener: tag 1 means unlimited (loopMode 0) and tag 0
        // means limited (loopMode 1).
        unlimitedOption.setTag(1);
        unlimitedOption.setText("无限");
        styleOption(unlimitedOption);
        bindLoopOption(unlimitedOption);
        //有限循环
        limitedOption = new TextView(context);
        limitedOption.setTag(0);
        limitedOption.setText("有限");
        styleOption(limitedOption);
        bindLoopOption(limitedOption);
        rlLoopCount.addView(unlimitedOption);
        rlLoopCount.addView(limitedOption);
        scrollParentLayout.addView(rlLoopCount);

        // Both options must exist before this call. With the initial loopMode of 0 it highlights
        // the unlimited option.
        refreshLoopOptions();
        //输入有限循环次数
        countRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams countRowLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countRowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countRowLp.addRule(RelativeLayout.CENTER_VERTICAL);
        countRowLp.rightMargin = Dimens.SIZE_15;
        // applyRowStyle on the next line replaces these params with its own LinearLayout ones.
        // After that, countRowLp is used only to position the unit label below.
        countRow.setLayoutParams(countRowLp);
        applyRowStyle(context, countRow, 0);
        //输入有限循环次数-输入栏
        countInput = new EditText(context);
        countInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//宽高填满父布局
        countInput.setBackground(null);//透明背景
        countInput.setGravity(Gravity.CENTER_VERTICAL);//文字垂直居中
        countInput.setPadding(Dimens.SIZE_15, 0, 0, 0);//文字左侧15dp
        countInput.setTextColor(0xFF121212);//文字颜色
        countInput.setHint("最大可输入999");
        countInput.setMaxLines(1);
        countInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Number input plus a 3-character filter limit the count to 999 at most, which matches the
        // hint. getLoopCount parses this text when loopMode is 1.
        countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        countInput.setMaxEms(3);
        countInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//限制长度
        countRow.addView(countInput);
        //输入有限循环次数-右侧次
        TextView countUnitTv = new TextView(context);
        countUnitTv.setLayoutParams(countRowLp);
        countUnitTv.setText("次");
        countUnitTv.setGravity(Gravity.RIGHT);
        countUnitTv.setTextColor(0xFF979797);
        countUnitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countRow.addView(countUnitTv);
        //默认隐藏
        countRow.setVisibility(View.GONE);
        scrollParentLayout.addView(countRow);
        //循环间隔标题
        TextView loopIntervalLabelTextView = new TextView(context);
        // The trailing spaces separate the label from the appended subtitle, whose spans make the
        // whole subtitle grey and 12sp.
        setupLabel(loopIntervalLabelTextView, "循环间隔  ");
        SpannedString mSpannedTv = new SpannedString("每次循环间隔时长");
        SpannableStringBuilder mSpannableSb = new SpannableStringBuilder(mSpannedTv);
        mSpannableSb.setSpan(new ForegroundColorSpan(0xFF979797),
                0, mSpannedTv.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableSb.setSpan(new AbsoluteSizeSpan(12, true),
                0, mSpannedTv.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
        loopIntervalLabelTextView.append(mSpannableSb);
        scrollParentLayout.addView(loopIntervalLabelTextView);
        //输入循环间隔
        RelativeLayout intervalRow = new RelativeLayout(context);
        applyRowStyle(context, intervalRow, Dimens.SIZE_10);
        intervalInput = new EditText(context);
        intervalInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//宽高填满父布局
        intervalInput.setBackground(null);//透明背景
        intervalInput.setGravity(Gravity.CENTER_VERTICAL);//文字垂直居中
        intervalInput.setPadding(Dimens.SIZE_15, 0, 0, 0);//文字左侧15dp
        intervalInput.setTextColor(0xFF121212);//文字颜色
        intervalInput.setText("1000");
        intervalInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        intervalInput.setMaxLines(1);
        intervalInput.setMaxEms(6);
        // Seven digits allow up to 9,999,999 ms, which still fits in an int for getIntervalMs.
        // setMaxEms(6) only sets the width.
        intervalInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});//限制长度
        intervalInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        intervalRow.addView(intervalInput);
        //输入循环间隔-1000毫秒=1秒
        TextView intervalUnit = new TextView(context);
        RelativeLayout.LayoutParams intervalUnitLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        intervalUnitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        intervalUnitLp.addRule(RelativeLayout.CENTER_VERTICAL);
        intervalUnitLp.rightMargin = Dimens.SIZE_15;
        intervalUnit.setLayoutParams(intervalUnitLp);
        intervalUnit.setTextColor(0xFF979797);
        // The bracketed note is sized 10sp, and "毫秒" is then appended after it as the unit shown
        // at the right of the field.
        SpannableStringBuilder intervalSpannableSb = new SpannableStringBuilder("(1000毫秒=1秒)");
        intervalSpannableSb.setSpan(new AbsoluteSizeSpan(10, true), 0, "(1000毫秒=1秒)".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
        AbsoluteSizeSpan absoluteSize1 = new AbsoluteSizeSpan(14, true);
        intervalSpannableSb.append("毫秒");
        intervalSpannableSb.setSpan(absoluteSize1, "(1000毫秒=1秒)".length() + 1, intervalSpannableSb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字号
        intervalUnit.setText(intervalSpannableSb);
        intervalRow.addView(intervalUnit);
        scrollParentLayout.addView(intervalRow);
        //启动方式标题
        TextView startWayLabelTextView = new TextView(context);
        setupLabel(startWayLabelTextView, "启动方式");
        scrollParentLayout.addView(startWayLabelTextView);
        //立即/定时/倒计时
        LinearLayout llStartWay = new LinearLayout(context);
        llStartWay.setOrientation(LinearLayout.HORIZONTAL);
        llStartWay.setBackground(BackgroundFactory.createStrokedBackground(10, 0xFFF6F6F6, false, 0));
        llStartWay.setPadding(Dimens.SPACE_4, Dimens.SPACE_4, Dimens.SPACE_4, Dimens.SPACE_4);
        llStartWay.setLayoutParams(lp);//设置view的LayoutParams  设置margin

        //创建Tab选项
        immediateOption = new TextView(context);
        // Tags 1, 2 and 3 are the startMode values that StartOptionClickListener copies in on
        // click.
        immediateOption.setTag(1);
        immediateOption.setText("立即");
        styleOption(immediateOption);

        timedOption = new TextView(context);
        timedOption.setTag(2);
        timedOption.setText("定时");
        styleOption(timedOption);

        countdownOption = new TextView(context);
        countdownOption.setTag(3);
        countdownOption.setText("倒计时");
        styleOption(countdownOption);

        llStartWay.addView(immediateOption);
        llStartWay.addView(timedOption);
        llStartWay.addView(countdownOption);
        // 点击事件处理
        bindStartOption(immediateOption);
        bindStartOption(timedOption);
        bindStartOption(countdownOption);
        scrollParentLayout.addView(llStartWay);
        //提示文案
        hintView = new TextView(context);
        hintView.setText("点击启动立即执行脚本方案");
        hintView.setTextColor(0xFF7D7D7D);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setPadding(Dimens.SIZE_20, 0, 0, 0);
        scrollParentLayout.addView(hintView);
        //按当前启动方式刷新选中样式
        refreshStartHint();
        //选择时间栏
        timeView = new TextView(context);
        LinearLayout.LayoutParams mTimeViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dpToPx(43));
        mTimeViewLayoutParams.setMargins(Dimens.SIZE_20, Dimens.SPACE_8, Dimens.SIZE_20, Dimens.SIZE_10);
        timeView.setBackground(BackgroundFactory.createStrokedBackground(10, 0xFFF6F6F6, false, 0));
        timeView.setLayoutParams(mTimeViewLayoutParams);//创建时间栏,设置样式背景
        timeView.setGravity(Gravity.CENTER);
        timeView.setTextColor(0xFF979797);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden for immediate start; StartOptionClickListener shows it for timed and countdown.
        timeView.setVisibility(GONE);
        // Fills the bar with the default "00 : 00 : 00" before it is ever shown.
        refreshTimeText();
        scrollParentLayout.addView(timeView);

        rootLayout.addView(scrollView);
        //底部按钮
        LinearLayout buttonBox = new LinearLayout(context);
        buttonBox.setOrientation(LinearLayout.HORIZONTAL);
        buttonBox.setPadding(Dimens.SIZE_10, Dimens.SIZE_20, Dimens.SIZE_10, Dimens.SIZE_20);
        //退出配置按钮
        exitButton = new TextView(context);
        exitButton.setText("退出设置");
        styleHeader(exitButton, 0xFF7D7D7D);
        exitButton.setBackground(BackgroundFactory.createGradientBackground(
                0XFFF2F2F2, 0XFFF2F2F2, Dimens.SIZE_30));
        buttonBox.addView(exitButton);
        //保存配置按钮
        saveButton = new TextView(context);
        saveButton.setText("保存脚本");
        styleHeader(saveButton, 0XFFFFFFFF);
        saveButton.setBackground(BackgroundFactory.createButtonBackground());
        buttonBox.addView(saveButton);
        rootLayout.addView(buttonBox);


        addView(rootLayout);
    }


    /**
     * Gives a RelativeLayout row a 43dp height, SIZE_20 side margins, the given top margin and a
     * SIZE_10 bottom margin, plus the rounded stroked background. The params are LinearLayout ones
     * because each row that uses this sits in the vertical inner column.
     */
    static private void applyRowStyle(Context context, RelativeLayout rlName, int topMarginPadding) {
        LinearLayout.LayoutParams lpRl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dpToPx(43));
        lpRl.setMargins(Dimens.SIZE_20, topMarginPadding, Dimens.SIZE_20, Dimens.SIZE_10);
        rlName.setBackground(BackgroundFactory.createStrokedBackground(10, 0xFFF6F6F6, false, 0));
        rlName.setLayoutParams(lpRl);//设置样式背景
    }

    /**
     * 设置循环选项
     */
    private void bindLoopOption(TextView textView) {
        // Each option gets its own listener holding that option, so the handler tests the tag of
        // the view it was bound to.
        textView.setOnClickListener(new LoopOptionClickListener(this, textView));
    }

    /**
     * 设置底部按钮属性
     */
    private static void styleHeader(TextView textView, int color) {
        // Zero width with weight 1 on both buttons splits the bar into two equal halves.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.setMargins(Dimens.SIZE_10, 0, Dimens.SIZE_10, 0);
        textView.setLayoutParams(lp);
        //设置居中
        textView.setGravity(Gravity.CENTER);
        //字体颜色
        textView.setTextColor(color);
        //设置字体样式为粗体
        textView.setTypeface(null, Typeface.BOLD);
        //上下存在一定的边距
        textView.setPadding(0, Dimens.SIZE_10, 0, Dimens.SIZE_10);
    }

    /**
     * 设置TextView控件的属性
     */
    private static void setupLabel(TextView labelTextView, String text) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(Dimens.SIZE_20, Dimens.SIZE_10, 0, Dimens.SIZE_10);
        labelTextView.setLayoutParams(lp);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Labels get both a SIZE_20 left margin and a SIZE_20 left padding, so their text starts
        // further in than the input rows.
        labelTextView.setPadding(Dimens.SIZE_20, 0, 0, 0);//左侧含有padding
        labelTextView.setTextColor(0xFF121212);//有颜色
        labelTextView.setText(text);
    }

    /**
     * 设置点击事件
     */
    private void bindStartOption(TextView textView) {
        textView.setOnClickListener(new StartOptionClickListener(this, textView));
    }

    /**
     * 设置选项的基础样式
     */
    private static void styleOption(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(Dimens.SIZE_15, Dimens.SPACE_6, Dimens.SIZE_15, Dimens.SPACE_6);
    }

    /**
     * 设置选项未选中的样式
     */
    private static void styleUnselected(TextView textView) {
        textView.setTextColor(0xFF121212);//文字颜色
        textView.setBackground(null);
    }

    /**
     * 设置选项选中的样式
     */
    private static void styleSelected(TextView textView) {
        Context context = textView.getContext();
        // Selected options get a rounded green background and white text, while styleUnselected
        // clears the background and restores dark text. Callers apply the two together so exactly
        // one option in a strip stays highlighted.
        textView.setBackground(BackgroundFactory.createStrokedBackground(8, 0xFF21B98A, false, 0));
        textView.setTextColor(0xFFFFFFFF);
    }

    /**
     * 显示时间栏
     */
    private void refreshTimeText() {
        // Builds text such as "00 : 05 : 30" from the stored parts, with black separators.
        // getTimeText strips the spaces back out.
        SpannableStringBuilder sp = new SpannableStringBuilder();

        sp.append(hoursText);
        sp.append(" : ", new ForegroundColorSpan(Color.BLACK), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(minutesText);
        sp.append(" : ", new ForegroundColorSpan(Color.BLACK), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(secondsText);

        timeView.setText(sp);
    }

    /**
     * 设置循环标题选中样式
     */
    void refreshLoopOptions() {
        // 0 selects unlimited; any other value, not only 1, selects limited.
        if (loopMode == 0) {
            styleUnselected(limitedOption);
            styleSelected(unlimitedOption);
        } else {
            styleUnselected(unlimitedOption);
            styleSelected(limitedOption);
        }
    }

    /**
     * 选中启动样式
     */
    void refreshStartHint() {
        // Each case selects one option, unselects the other two and swaps the hint. A value
        // outside 1–3 leaves the styles and the hint unchanged.
        switch (startMode) {
            case 1:
                styleSelected(immediateOption);
                styleUnselected(timedOption);
                styleUnselected(countdownOption);
                hintView.setText("点击启动立即执行脚本方案");
                break;
            case 2:
                styleUnselected(immediateOption);
                styleSelected(timedOption);
                styleUnselected(countdownOption);
                hintView.setText("点击启动后达到设置时间开始执行脚本方案");
                break;
            case 3:
                styleUnselected(immediateOption);
                styleUnselected(timedOption);
                styleSelected(countdownOption);
                hintView.setText("点击启动后倒计时为0时开始执行脚本方案");
                break;
        }
    }

    public TextView getSaveButton() {
        return saveButton;
    }

    /**
     * 主编译切换显示浮窗后设置默认显示
     */
    public void setConfig(PlanBean config) {
        // loopMode and startMode are written directly and the styles are refreshed only at the
        // end, so both refresh calls see the new values.
        nameInput.setText(config.planName);
        this.loopMode = config.getLooperType();
        // Only limited looping writes the saved count. Otherwise the row is hidden and countInput
        // keeps whatever text it had.
        if (loopMode == 1) {
            countInput.setText(config.getLooperCount() + "");
            countRow.setVisibility(VISIBLE);
        } else {
            countRow.setVisibility(GONE);
        }
        // The interval is written as decimal text; for example, 1500 becomes "1500".
        intervalInput.setText(config.getPlanLooperTime() + "");
        this.startMode = config.getStartMode();
        // The saved time string goes straight into timeView and bypasses the hour, minute and
        // second fields. When it is empty or the start is immediate, timeView's visibility is left
        // as it was.
        if (!TextUtils.isEmpty(config.getStartTime()) && startMode != 1) {
            timeView.setVisibility(VISIBLE);
            timeView.setText(config.getStartTime());
        }
        refreshLoopOptions();
        refreshStartHint();
    }

    /**
     * 设置倒计时/定时的值后更新时间栏
     */
    public void setTime(String hours, String minutes, String seconds) {
        // Stores the parts so the bar and the getTimeText fallback agree. The new text overwrites
        // anything setConfig placed in the bar.
        this.hoursText = hours;
        this.minutesText = minutes;
        this.secondsText = seconds;
        refreshTimeText();
    }

    public TextView getExitButton() {
        return exitButton;
    }

    /**
     * 获取循环次数
     *
     * @return 数字
     */
    public int getLoopCount() {
        // Limited mode parses the count field through TargetItemHolder.parseIntSafe; unlimited
        // mode returns Integer.MAX_VALUE as the count.
        return loopMode == 1 ? TargetItemHolder.parseIntSafe(countInput.getText().toString().trim()) : defaultLoopCount;
    }

    /**
     * 获取循环模式
     */
    public int getLoopMode() {
        return loopMode;
    }

    /**
     * 获取启动模式
     */
    public int getStartMode() {
        return startMode;
    }

    /**
     * 获取时间
     */
    public String getTimeText() {
        // Immediate start always reports 00:00:00, whatever the bar shows.
        if (startMode == 1) return "00:00:00";
        String timeText = timeView.getText().toString();
        // The bar's text wins, with spaces removed: "01 : 02 : 03" becomes "01:02:03". The stored
        // parts are used only when the bar is empty.
        if (TextUtils.isEmpty(timeText)) timeText = hoursText + ":" + minutesText + ":" + secondsText;
        else timeText = timeText.replace(" ", "");
        return timeText;
    }

    /**
     * 获取循环间隔
     */
    public int getIntervalMs() {
        String text = intervalInput.getText().toString().trim();
        // An empty field yields 0. Otherwise the digits are parsed directly; at most seven of them
        // can be entered, which stays within int range.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * 获取脚本名称
     */
    public String getScriptName() {
        return nameInput.getText().toString().trim();
    }

    public TextView getTimeView() {
        return timeView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Orientation comes from the new configuration here, not from AppConfig as in the
        // constructor.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        TargetItemHolder.log("脚本设置监听横竖屏: " + isLandscape);

        // A fresh params object is built on each change, so the margin set on the root in the
        // constructor is not carried into it.
        if (rootLayout != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Landscape repeats the constructor's sizing: screen-height width, full height, and a
            // weighted scroll area.
            if (isLandscape) {
                setGravity(Gravity.LEFT);//水平方向
                lp = new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams scrollSettingLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                scrollSettingLp.weight = 1;
                scrollView.setLayoutParams(scrollSettingLp);//占满剩余空间
            } else {
                // Portrait restores bottom gravity and centered children; the scroll area's params
                // are not changed here.
                setGravity(Gravity.BOTTOM);//垂直方向
                rootLayout.setGravity(Gravity.CENTER);
            }
            rootLayout.setLayoutParams(lp);
            scrollView.invalidate();
            rootLayout.invalidate();
        }


        // The superclass handler runs after the relayout.
        super.onConfigurationChanged(newConfig);
    }

}
