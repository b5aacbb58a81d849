/*
 * Builds a centered card that asks for a script name. The card has a header with a close icon and
 * a title, a name field capped at 12 characters, a 1px divider, and a settings/save button row.
 * The public constructor takes only a Context and chains down with null attributes and a zero
 * default style. The title and the name field get ids looked up by resource name in the running
 * package; getIdentifier returns 0 when no such name exists, and that 0 is then set as the id. No
 * listeners are attached here; callers reach the close icon, title, field and buttons through the
 * getters.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.util.ImageLoader;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

import static com.c3733.sdk.core.f.a.model.Dimens.*;

public final class WritePlanDialog extends DragLayout
{
    private TextView settingsButton;
    private TextView saveButton;
    private TextView titleView;
    private EditText nameEdit;

    public final TextView getTitleView()
    { return titleView; }

    public final TextView getSettingsButton()
    { return settingsButton; }

    public final TextView getSaveButton()
    { return saveButton; }

    public final EditText getNameEdit()
    { return nameEdit; }

    public final ImageView getCloseIcon()
    { return closeIcon; }

    public WritePlanDialog(Context context)
    { this(context, null); }

    /**
     * attrs is dropped: null and 0 are always passed on.
     */
    private WritePlanDialog(Context context, AttributeSet attrs)
    { this(context, null, 0); }

    private ImageView closeIcon;

    private WritePlanDialog(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // defStyleAttr is ignored; 0 goes to the superclass.
        super(context, attrs, 0);
        int titleId = context.getResources().getIdentifier("id_write_plan_dlg_title", "id", context.getPackageName());
        int edit2Id = context.getResources().getIdentifier("edit_write_plan", "id", context.getPackageName());
        ScreenUtils.getInstance().dpToPx(15.0F);
        int space3 = ScreenUtils.getInstance().dpToPx(25.0F);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Integer.MIN_VALUE);
        setGravity(Gravity.CENTER);
        // 25dp of padding on the left, right and bottom, with none on top; the content is centered
        // by gravity.
        setPadding(space3, 0, space3, space3);

        LinearLayout llContent = new LinearLayout(context);
        // The width is fixed at SIZE_300, with a 280dp minimum width converted through the display
        // metrics.
        LinearLayout.LayoutParams lpContent = new LinearLayout.LayoutParams(SIZE_300, ViewGroup.LayoutParams.WRAP_CONTENT);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setLayoutParams(lpContent);
        llContent.setBackground(BackgroundFactory.createRoundedBackground(10.0F));
        llContent.setPadding(0,SIZE_10,0,space3);
        llContent.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics()));


        llContent.setGravity(Gravity.CENTER);

        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        closeIcon = new ImageView(context);
        closeIcon.setImageDrawable(ImageLoader.loadDrawable("ic_close"));
        // This padding is 10 raw pixels, not converted from dp like the other sizes.
        closeIcon.setPadding( 10, 10, 10,10);
        int closeIconSize= ScreenUtils.getInstance().dpToPx(20.0F);
        RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is pinned to the right edge. The title is centered across the full width of the
        // same RelativeLayout, so the icon does not shift it.
        lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpClose.topMargin=SPACE_4;
        lpClose.rightMargin=SPACE_8;
        closeIcon.setMinimumWidth(closeIconSize);
        closeIcon.setMinimumHeight(closeIconSize);
        closeIcon.setLayoutParams(lpClose);


        titleView = new TextView(context);
        titleView.setId(titleId);
        titleView.setText("填写脚本名称");
        titleView.setTextColor(Color.argb(255, 51, 51, 51));
        titleView.setGravity(Gravity.CENTER);
        // The size is in dip rather than sp, so the title ignores the user's font-scale setting,
        // unlike the field and the buttons.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTypeface(null, Typeface.BOLD);

        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(SIZE_224, SIZE_35);
        lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpTitle.setMargins(0, SPACE_4,0,0);
        titleView.setLayoutParams(lpTitle);
        // The icon is added before the title, so where they overlap the title is drawn on top.
        rl.addView(closeIcon);
        rl.addView(titleView);
        llContent.addView(rl);

        nameEdit = new EditText(context);
        // The field is 54dp tall and fills the card's width minus its SIZE_20 side margins.
        LinearLayout.LayoutParams lpEdit2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ScreenUtils.getInstance().dpToPx(54.0F));
        lpEdit2.setMargins(SIZE_20, SIZE_20, SIZE_20, SIZE_30);
        nameEdit.setLayoutParams(lpEdit2);
        nameEdit.setPadding(SIZE_10,0,SIZE_10,0);
        nameEdit.setId(edit2Id);
        nameEdit.setGravity(Gravity.CENTER_VERTICAL);
        nameEdit.setHint("示例：每日打卡任务");
        // LengthFilter truncates typed, pasted or setText input to 12 characters; for example, a
        // 15-character paste keeps its first 12.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        nameEdit.setBackground(BackgroundFactory.createStrokedBackground(10.0F, -657931, false, -1118482));
        nameEdit.setTextColor(Color.argb(255, 51, 51, 51));
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        llContent.addView(nameEdit);

        // Divider
        View viewDivider = new View(context);
        // Only 1 pixel tall, with a SIZE_15 gap above it.
        LinearLayout.LayoutParams lpDivider = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lpDivider.setMargins(0, SIZE_15, 0, 0);
        viewDivider.setLayoutParams(lpDivider);
        llContent.addView(viewDivider);

        LinearLayout llButtons = new LinearLayout(context);
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        llButtons.setPadding(SIZE_20, 0, SIZE_20, 0);

        // One LayoutParams object is shared by both buttons, so any later change to it affects
        // both. With width 0 and weight 1 each, they split the row evenly.
        LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpButton.weight = 1.0f;
        lpButton.setMargins(SIZE_10, 0, SIZE_10, 0);

        settingsButton = new TextView(context);
        settingsButton.setText("脚本设置");
        settingsButton.setGravity(Gravity.CENTER);
        settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        settingsButton.setTextColor(-14567030);
        settingsButton.setLayoutParams(lpButton);
        settingsButton.setTypeface(null, Typeface.BOLD);
        // This background is built from the Context, unlike the save button's, which comes from
        // createButtonBackground.
        settingsButton.setBackground(BackgroundFactory.createPopupBackground(context));
        settingsButton.setPadding(0,SIZE_10,0,SIZE_10);
        llButtons.addView(settingsButton);

        saveButton = new TextView(context);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.WHITE);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        saveButton.setTypeface(null, Typeface.BOLD);
        saveButton.setBackground(BackgroundFactory.createButtonBackground());
        saveButton.setPadding(0,SIZE_10,0,SIZE_10);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setLayoutParams(lpButton);
        llButtons.addView(saveButton);

        llContent.addView(llButtons);
        addView(llContent);
    }
}
