package com.c3733.sdk.core.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.MessageBean;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.view.round.RoundImageView;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * One message row: the game's icon, the title with the time, and the text. A red dot marks an
 * unread message. The row carries its message as its tag, which the click listener reads.
 */
public final class TagItemView extends ScaledRelativeLayout {

    private ImageView iconView;
    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private View unreadDot;

    public TagItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, getPixelWith750(24)));
        card.setPadding(getPixelWith750(25), getPixelWith750(25), getPixelWith750(25), getPixelWith750(25));
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(getPixelWith750(30), getPixelWith750(15), getPixelWith750(30), getPixelWith750(15));
        addView(card, cardParams);

        iconView = new RoundImageView(context, getPixelWith750(12));
        card.addView(iconView, new LinearLayout.LayoutParams(getPixelWith750(88), getPixelWith750(88)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, -2);
        textsParams.weight = 1.0f;
        textsParams.leftMargin = getPixelWith750(20);
        card.addView(texts, textsParams);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(topRow, new LinearLayout.LayoutParams(-1, -2));
        titleText = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, getPixelWith750(28));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2);
        titleParams.weight = 1.0f;
        topRow.addView(titleText, titleParams);
        unreadDot = new View(context);
        unreadDot.setBackgroundDrawable(MenuItem.roundedColorDrawable(0xFFFF3B30, getPixelWith750(6)));
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(getPixelWith750(12), getPixelWith750(12));
        dotParams.leftMargin = getPixelWith750(10);
        topRow.addView(unreadDot, dotParams);
        timeText = ViewFactory.createTextView(context, "", 0xFF909090, Gravity.RIGHT, false, getPixelWith750(22));
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(-2, -2);
        timeParams.leftMargin = getPixelWith750(10);
        topRow.addView(timeText, timeParams);

        contentText = ViewFactory.createTextView(context, "", 0xFF757575, Gravity.LEFT, false, getPixelWith750(24));
        contentText.setMaxLines(2);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        contentParams.topMargin = getPixelWith750(10);
        texts.addView(contentText, contentParams);
    }

    public final void bind(MessageBean item) {
        setTag(item);
        if (!CommonUtils.isEmpty(item.iconUrl)) {
            ImageLoaderHelper.getInstance().loadImage(iconView, item.iconUrl);
        }
        titleText.setText(item.title);
        // create_time is in seconds.
        timeText.setText(item.time > 0 ? CommonUtils.formatTime(item.time * 1000L, "yyyy-MM-dd HH:mm") : "");
        contentText.setText(item.content);
        unreadDot.setVisibility(item.read ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
    }
}
