/*
 * Builds one white row of the account info list from four child views and a bottom divider, all
 * sized through getPixelWith750. The ScaledRelativeLayout hooks lay the views out in initView and
 * wire the right icon's tap in initData. After that, bind fills the views from an ItemInfo and can
 * be called again with new data. onClick reports only taps on the right icon, and only once a
 * listener is set and a row has been bound; it passes the icon view and the bound ItemInfo id.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Account info row: optional left icon and label on the left, the value and an optional icon on
 * the right, a divider at the bottom. A tap on the right icon reports the icon and the row id to
 * the action listener; the row itself stays unclickable so the list gets its item clicks.
 */
public final class ItemView extends ScaledRelativeLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;
    private ImageView rightIconView;
    /**
     * Holds the last bound row; onClick reads its id, and it stays null until bind is first
     * called.
     */
    private ItemInfo info;
    private ItemActionListener listener;

    public ItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        setPadding(getPixelWith750(40), 0, getPixelWith750(40), 0);

        iconView = new ImageView(context);
        // RelativeLayout rules refer to children by id, so the icon takes its hash code as one and
        // the title is placed right of it.
        iconView.setId(iconView.hashCode());
        LayoutParams iconParams = new LayoutParams(getPixelWith750(40), getPixelWith750(40));
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.rightMargin = getPixelWith750(20);
        addView(iconView, iconParams);

        titleView = ViewFactory.createTextView(context, "", 0xff333333, Gravity.CENTER_VERTICAL, false, getPixelWith750(28));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(RIGHT_OF, iconView.getId());
        addView(titleView, titleParams);

        rightIconView = new ImageView(context);
        rightIconView.setId(rightIconView.hashCode());
        // The padding widens the touch area around the small icon.
        rightIconView.setPadding(getPixelWith750(10), getPixelWith750(10), 0, getPixelWith750(10));
        // The 46 by 56 box minus the 10-unit padding on left, top and bottom leaves a 36 by 36
        // image area flush with the right edge.
        LayoutParams rightParams = new LayoutParams(getPixelWith750(46), getPixelWith750(56));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightIconView, rightParams);

        valueView = ViewFactory.createTextView(context, "", 0xff333333, Gravity.CENTER_VERTICAL | Gravity.RIGHT, false, getPixelWith750(28));
        valueView.setSingleLine(true);
        LayoutParams valueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        valueParams.addRule(LEFT_OF, rightIconView.getId());
        // The value spans from 200 units in up to the right icon and is right-aligned on a single
        // line, so a long value stays on one line instead of wrapping under the title.
        valueParams.leftMargin = getPixelWith750(200);
        addView(valueView, valueParams);

        View divider = new View(context);
        divider.setBackgroundColor(0xffebebeb);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // Only the right icon registers this view as its click listener; the row never does, so
        // taps elsewhere on it go to the list.
        rightIconView.setOnClickListener(this);
    }

    public final void setActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null icon name hides that icon and leaves its space out.
     */
    public final void bind(ItemInfo info) {
        // Kept so a later tap on the right icon reports this row's id.
        this.info = info;
        titleView.setText(info.title);
        valueView.setText(info.value);
        valueView.setTextColor(info.valueColor);
        if (info.icon == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageBitmap(ResourceLoader.getBitmap(info.icon));
            iconView.setVisibility(VISIBLE);
        }
        if (info.rightIcon == null) {
            rightIconView.setVisibility(GONE);
        } else {
            rightIconView.setImageBitmap(ResourceLoader.getBitmap(info.rightIcon));
            rightIconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // The shared listener may receive other views, so v is compared by identity and any other
        // view is ignored; with no bind yet, info is null and nothing is reported.
        if (v == rightIconView && listener != null && info != null) {
            listener.onItemAction(rightIconView, info.id);
        }
    }
}
