/*
 * Builds an overlay panel in code for editing one point's attributes. It holds a bold title, a
 * 250dp scrolling area and a divider above a cancel/save row. The scrolling area contains a point
 * label, six ScriptFormView rows produced by addItem, and a delete button. The class attaches no
 * listeners and reads no values; it only builds views and hands them out through getters, which
 * are all set once the constructor returns. The panel's width depends on orientation: the
 * constructor chooses it from AppConfig, and onConfigurationChanged chooses it again from the new
 * Configuration after a rotation.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

import static com.c3733.sdk.core.f.a.model.Dimens.*;

public final class AttributePanel extends DragLayout
{
    private ScriptFormView slideDurationItem;

    public final TextView getCurrentPointLabel()
    { return currentPointLabel; }

    public final ScriptFormView getSlideDurationItem()
    { return slideDurationItem; }

    private TextView currentPointLabel;

    public final ScriptFormView getPressDurationItem()
    { return pressDurationItem; }

    private ScriptFormView pressDurationItem;

    public final ScriptFormView getDelayItem()
    { return delayItem; }

    private ScriptFormView delayItem;

    public final ScriptFormView getTapCountItem()
    { return tapCountItem; }

    private ScriptFormView tapCountItem;

    public final ScriptFormView getTapIntervalItem()
    { return tapIntervalItem; }

    private ScriptFormView tapIntervalItem;

    public final ScriptFormView getRandomOffsetItem()
    { return randomOffsetItem; }

    private ScriptFormView randomOffsetItem;

    public final TextView getDeleteButton()
    { return deleteButton; }

    private TextView deleteButton;

    public final TextView getCancelButton()
    { return cancelButton; }

    private TextView cancelButton;

    public final TextView getSaveButton()
    { return saveButton; }

    private TextView saveButton;

    private LinearLayout panel;

    public AttributePanel(Context context)
    {
        super(context);
        // Orientation comes from AppConfig at construction time, whereas onConfigurationChanged
        // later uses the orientation in the incoming Configuration.
        boolean isLandscape = AppConfig.getInstance().isLandscape();
        setOrientation(LinearLayout.VERTICAL);
        // Integer.MIN_VALUE as an ARGB int is 0x80000000, which is black at about half alpha, so
        // this layer dims whatever lies behind the panel.
        setBackgroundColor(Integer.MIN_VALUE);
        setGravity(Gravity.CENTER);

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clears any existing children, so after the addView at the end of the constructor the
        // panel is this layout's only child.
        removeAllViews();

        panel = new LinearLayout(context);
        LinearLayout.LayoutParams lp1;

        if (isLandscape)
        {
            // In landscape the panel's width is taken from ScreenUtils' screen height instead of
            // filling the parent. onConfigurationChanged repeats this same rule, so the two places
            // must be changed together.
            lp1 = new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Applied after either branch, so both orientations get the same side margins.
        lp1.setMargins(SIZE_15, 0 , SIZE_15, 0);
        panel.setLayoutParams(lp1);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(0, SIZE_20, 0, 0);
        panel.setBackground(BackgroundFactory.createRoundedBackground(10.0F));

        TextView tvTitle = new TextView(context);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(lp2);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText("设置属性");
        panel.addView(tvTitle);

        ScrollView scrollView = new ScrollView(context);
        // The scroll area has a fixed height of 250dp converted to pixels. The label, the six rows
        // and the delete button scroll inside it once their total height goes past that.
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.getInstance().dpToPx(250.0F));
        scrollView.setLayoutParams(lp2);

        LinearLayout spaceView = new LinearLayout(context);
        spaceView.setOrientation(LinearLayout.VERTICAL);
        spaceView.setGravity(Gravity.CENTER_HORIZONTAL);
        spaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        spaceView.setPadding(SIZE_14,SIZE_14,SIZE_14,SIZE_18);

        currentPointLabel = new TextView(context);
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currentPointLabel.setLayoutParams(lp2);
        currentPointLabel.setTextColor(Color.BLACK);
        currentPointLabel.setGravity(Gravity.LEFT);
        currentPointLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The %s is never filled in here. The label shows this literal text until a caller
        // replaces it through getCurrentPointLabel.
        currentPointLabel.setText("当前点位：%s");
        spaceView.addView(currentPointLabel);
        // The index picks both the row's content and the field that stores it. The call order sets
        // the vertical order: delay, press duration, slide duration, tap count, tap interval,
        // random offset.
        addItem(context,0,spaceView);
        addItem(context,1,spaceView);
        addItem(context,2,spaceView);
        addItem(context,3,spaceView);
        addItem(context,4,spaceView);
        addItem(context,5,spaceView);

        deleteButton = new TextView(context);
        deleteButton.setText("删除当前点位");
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        deleteButton.setTextColor(Color.WHITE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The same color int is used as the save button's text color further down, which gives the
        // two a matching accent.
        gradientDrawable.setColor(-13453464);
        gradientDrawable.setCornerRadius(SIZE_18);
        deleteButton.setBackground(gradientDrawable);
        lp2 = new LinearLayout.LayoutParams(ScreenUtils.getInstance().dpToPx(224.0F),ScreenUtils.getInstance().dpToPx(35.0F));
        lp2.setMargins(0, SIZE_20, 0, 0);
        deleteButton.setLayoutParams(lp2);
        deleteButton.setGravity(Gravity.CENTER);
        spaceView.addView(deleteButton);

        scrollView.addView(spaceView);
        panel.addView(scrollView);

        View line = new View(context);
        // A divider exactly 1 pixel tall, not scaled by density.
        lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        lp2.setMargins(0, SIZE_15, 0, 0);
        line.setLayoutParams(lp2);
        line.setBackgroundColor(-1118482);
        panel.addView(line);

        // This row gets no explicit LayoutParams. Both buttons get width 0 and weight 1 from
        // applyButtonStyle, so they split its width evenly.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);

        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        applyButtonStyle(cancelButton, -6710887);
        buttons.addView(cancelButton);
        saveButton = new TextView(context);
        saveButton.setText("保存");
        applyButtonStyle(saveButton, -13453464);
        buttons.addView(saveButton);

        panel.addView(buttons);
        addView(panel);
    }

    /**
     * Builds one ScriptFormView and configures it by index p. It stores the view in the field for
     * that index and appends it to l. For example, p=3 sets the tap-count title and units and
     * assigns tapCountItem. A p outside 0..5 matches no case: the view is still tagged and added,
     * but it is left unconfigured and no field refers to it.
     */
    private void addItem(Context c,int p,LinearLayout l)
    {
        ScriptFormView v = new ScriptFormView(c);
        // The tag is the boxed index, so code that holds only the view can tell which row it is.
        v.setTag(p);
        switch (p){
            case 0:
                v.setTitle("延迟:");
                // Rows 0, 2 and 4 show the option row and set a hint. Rows 1, 3 and 5 hide the
                // option row and set no hint.
                v.setOptionRowVisible(true);
                v.setSecondaryLabel("毫秒");
                v.setHint("毫秒");
                v.setValue("上一个点位点击都完成后，在设置的时间范围内延迟开始本点位的点击，防检测");
                delayItem=v;
                break;
            case 1:
                v.setTitle("按下时长:");
                v.setOptionRowVisible(false);
                v.setSecondaryLabel("毫秒");
                v.setValue("表示点击按下去的时间，如果只是单击，建议默认20ms，如果是长按，建议设置为1000ms以上");
                pressDurationItem=v;
                break;
            case 2:
                v.setTitle("滑动持续时间:");
                v.setOptionRowVisible(true);
                v.setSecondaryLabel("毫秒");
                v.setHint("毫秒");
                v.setValue("模拟滑动时滑动时间，建议设置为300ms以上，太快会导致滑动不可用，在设置的时间范围内完成滑动，防检测");
                slideDurationItem=v;
                break;
            case 3:
                v.setTitle("点击次数:");
                v.setOptionRowVisible(false);
                v.setSecondaryLabel("次");
                v.setValue("表示要点击当前位置多少次，都点击完后才会进行下一个点位的点击");
                tapCountItem=v;
                break;
            case 4:
                v.setTitle("点击间隔:");
                v.setOptionRowVisible(true);
                v.setSecondaryLabel("毫秒");
                v.setHint("毫秒");
                v.setValue("多次点击的点击间隔，在设置的时间范围内随机，防检测");
                tapIntervalItem=v;
                break;
            case 5:
                v.setTitle("随机偏移:");
                v.setOptionRowVisible(false);
                // Random offset is the only row whose secondary label is empty.
                v.setSecondaryLabel("");
                v.setValue("点击位置随机偏移距离，防检测");
                randomOffsetItem=v;
                break;
        }
        l.addView(v);
    }

    /**
     * Gives a button width 0 and weight 1 so that buttons in a horizontal LinearLayout share its
     * width equally. Inside this method the parameter Color shadows the imported Color class, so
     * constants such as Color.WHITE can't be named here.
     */
    private static void applyButtonStyle(TextView v, int Color)
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        v.setLayoutParams(lp);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color);
        v.setTypeface(null, Typeface.BOLD);
        v.setPadding(0,SIZE_15,0,SIZE_15);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // i is 1 only for ORIENTATION_LANDSCAPE; portrait and undefined orientations both give 0
        // and take the full-width branch.
        int i = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        LinearLayout.LayoutParams lp1;
        if (i != 0)
        {
            lp1 = new LinearLayout.LayoutParams(ScreenUtils.getInstance().getScreenHeight(), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Margins are set again because a fresh LayoutParams object replaces the old one, and the
        // old margins don't carry over.
        lp1.setMargins(SIZE_15, 0 , SIZE_15, 0);
        // setLayoutParams already requests a new layout; the two invalidate calls that follow also
        // force a redraw of the panel and of this layout.
        panel.setLayoutParams(lp1);
        panel.invalidate();
        invalidate();
    }
}
