/*
 * Builds a dimmed overlay with a fixed-size rounded card. The card holds a header with a close
 * icon and a green save button, a caption, a list of saved plans, and an empty-state block with an
 * image and a message. Both the list and the empty block are added and left visible. The getters
 * hand all of them to the caller, which fills the list and decides which of the two to show;
 * nothing here sets listeners or adapters.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.ImageLoader;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

public final class SavePlanDialog extends FloatContainer {
    private TextView emptyText;
    private ListView listView;
    private TextView saveBtn;
    private ImageView imgCloseView;
    private LinearLayout emptyLayout;

    public SavePlanDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // A half-alpha black backdrop, so the screen behind stays visible but dimmed.
        setBackgroundColor(0x80000000);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The card is fixed at 323 by 275 dp; the header, caption, list and empty block are all
        // laid out inside this box.
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenUtils.getInstance().dpToPx(323),
                ScreenUtils.getInstance().dpToPx(275)
        ));
        container.setBackground(BackgroundFactory.createRoundedBackground(10));
        container.setPadding(0, 0, 0, ScreenUtils.getInstance().dpToPx(5));
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        // This minimum is in raw pixels, unlike the dp-converted sizes around it.
        container.setMinimumWidth(280);

        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        imgCloseView = new ImageView(context);
        imgCloseView.setImageDrawable(ImageLoader.loadDrawable("ic_close"));
        // This padding is also in raw pixels and enlarges the icon view, and so its tap area,
        // beyond its drawable.
        imgCloseView.setPadding(10, 10, 10, 10);

        int w = ScreenUtils.getInstance().dpToPx(20);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Pins the close icon to the header's top-right corner, Dimens.SPACE_8 in from the top and
        // right edges.
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.topMargin = Dimens.SPACE_8;
        p.rightMargin = Dimens.SPACE_8;
        // Keeps the icon view at least 20 dp square even when the drawable is smaller.
        imgCloseView.setMinimumWidth(w);
        imgCloseView.setMinimumHeight(w);
        imgCloseView.setLayoutParams(p);

        saveBtn = new TextView(context);
        saveBtn.setText("保存当前点位为方案");
        saveBtn.setGravity(Gravity.CENTER);
        saveBtn.setTextColor(0xFFffffff);
        // A solid green rounded rectangle with an 18 dp corner radius, built here rather than
        // taken from BackgroundFactory.
        GradientDrawable contentDrawable = new GradientDrawable();
        contentDrawable.setShape(GradientDrawable.RECTANGLE);
        contentDrawable.setColor(0xFF32B768); // 绿色
        contentDrawable.setCornerRadius(ScreenUtils.getInstance().dpToPx(18));
        saveBtn.setBackground(contentDrawable);
        saveBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(Dimens.SIZE_224, Dimens.SIZE_35);
        // The save button is centered horizontally in the header on its own, with no rule tying it
        // to the close icon, so the two are placed independently within the same RelativeLayout.
        p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p2.setMargins(0, Dimens.SIZE_20, 0, 0);
        saveBtn.setLayoutParams(p2);

        headerLayout.addView(imgCloseView);
        headerLayout.addView(saveBtn);
        container.addView(headerLayout);

        TextView listTitle = new TextView(context);
        listTitle.setText("—已存方案列表—");
        listTitle.setTextColor(0xFF999999);
        listTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        listTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        listTitle.setPadding(0, Dimens.SIZE_20, 0, 0);
        container.addView(listTitle);

        listView = new ListView(context);
        // Asks for the full remaining width and height of the card; the empty block is added after
        // it in the same vertical container.
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        listView.setPadding(Dimens.SPACE_4, Dimens.SIZE_10, Dimens.SPACE_4, 0);
        listView.setVisibility(View.VISIBLE);
        // Replaces the ListView's default divider with a drawable from BackgroundFactory that has
        // a zero first argument and a white color.
        listView.setDivider(BackgroundFactory.createStrokedBackground(0, 0xFFFFFFFF, false, 0));

        container.addView(listView);

        // Visible from construction; getEmptyLayout exposes it so its visibility can be switched
        // against the list.
        emptyLayout = new LinearLayout(context);
        emptyLayout.setGravity(Gravity.CENTER);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        ImageView emptyNode2 = new ImageView(context);
        emptyNode2.setMinimumWidth(Dimens.SIZE_80);
        emptyNode2.setMinimumHeight(Dimens.SIZE_80);
        emptyNode2.setImageDrawable(ImageLoader.loadDrawable("ic_empty_plan_bg"));
        emptyLayout.addView(emptyNode2);

        emptyText = new TextView(context);
        emptyText.setText("暂无任何方案");
        emptyText.setTextColor(0xFF666666);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        emptyText.setPadding(0, Dimens.SIZE_13, 0, 0);
        emptyText.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyLayout.addView(emptyText);

        container.addView(emptyLayout);

        addView(container);
    }

    public final TextView getEmptyText() {
        return emptyText;
    }

    public final ListView getPlanList() {
        return listView;
    }

    public final TextView getSaveButton() {
        return saveBtn;
    }

    public final ImageView getCloseButton() {
        return this.imgCloseView;
    }

    public final LinearLayout getEmptyLayout() {
        return emptyLayout;
    }
}
