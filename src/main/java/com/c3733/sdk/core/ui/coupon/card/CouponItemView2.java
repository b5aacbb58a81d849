/*
 * A single history row of fixed height. It shows a title on the top left, a description on the
 * bottom left, an amount centred on the right, and a one-pixel divider along the bottom. initView
 * builds the children once with placeholder text. bind then either hides the row for a null record
 * or copies three fields of a CouponRecord into the text views.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.util.CouponRecord;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor") public final class CouponItemView2 extends ScaledRelativeLayout
{
    private TextView amountText;
    private TextView descText;
    private TextView titleText;
    /**
     * The record last bound. It is kept only as a reference and nothing in this class reads it
     * back.
     */
    private CouponRecord data;
    private RelativeLayout container;

    public CouponItemView2(Context context){super(context);}
    @Override
    protected final void initData(){}
    @Override
    protected final void initView(Context context)
    {
        container = new RelativeLayout(context);
        // The inner container has a fixed height of 180 design units, and every child is placed
        // inside it with relative rules.
        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(-1, getPixelWith750(180));
        addView(container, pa);

        // The text here is only a placeholder; bind overwrites it with the record's amount.
        amountText = ViewFactory.createTextView(context, "-￥10.00", -12791175, Gravity.CENTER, false, getPixelWith750(30));
        pa = new RelativeLayout.LayoutParams(-2, -2);
        pa.addRule(RelativeLayout.CENTER_VERTICAL);
        pa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pa.rightMargin = getPixelWith750(34);
        container.addView(amountText, pa);

        View tm = new View(context);
        tm.setId(tm.hashCode());
        tm.setBackgroundColor(-1710619);
        pa = new RelativeLayout.LayoutParams(-1, getPixelWith750(1));
        pa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Aligned to the bottom and one unit tall, so it acts as a separator between consecutive
        // rows.
        container.addView(tm, pa);

        titleText = ViewFactory.createTextView(context, "游戏充值抵扣", -14540254, Gravity.START, false, getPixelWith750(30));
        // One line with an end ellipsis, plus LEFT_OF the amount, keeps long titles from
        // overlapping the amount on the right.
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        pa = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pa.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pa.addRule(RelativeLayout.LEFT_OF, amountText.getId());
        pa.leftMargin = getPixelWith750(36);
        pa.topMargin = getPixelWith750(40);
        container.addView(titleText, pa);

        // Starts empty, so an unbound row shows no description.
        descText = ViewFactory.createTextView(context, "", -6710887, Gravity.CENTER, false, getPixelWith750(24));
        pa = new RelativeLayout.LayoutParams(-2, -2);
        pa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pa.leftMargin = getPixelWith750(36);
        // Top and bottom margins of 40 units each leave the title and description stacked inside
        // the 180-unit height.
        pa.bottomMargin = getPixelWith750(40);
        container.addView(descText, pa);
    }

    @Override
    protected final void initWidgets(Context context)
    {
    }

    public final void bind(CouponRecord item)
    {
        // A null item hides the row, and the previously bound text stays in the views.
        if(item == null){
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            data = item;
            titleText.setText(data.payTitle);
            descText.setText(data.createTimeText);
            amountText.setText(data.amountText);
        }
    }

    @Override
    public final void onClick(View view)
    {
    }
}
