/*
 * Builds one feedback row's views once in initView and fills them in bind, which the list calls
 * for each item it shows. The row is a white rounded card inset from the list's edges. The card's
 * top line holds the unread dot, the type text and the game name, and the content sits below.
 * Sizes pass through getPixelWith750, so every measure here is in that scale.
 */
package com.c3733.sdk.core.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.FeedbackItemBean;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * One feedback row of the message centre: the feedback type and its detailed type, the game on
 * the right, then the feedback or its reply. A red dot marks a row the player has not read.
 */
public final class SimpleItemView extends ScaledRelativeLayout {

    /**
     * One line only, cut with an ellipsis at the end when too long.
     */
    private TextView typeText;
    private TextView gameText;
    private TextView contentText;
    private View unreadDot;

    public SimpleItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        // Cards have 15 above and 15 below, so two neighbouring rows sit 15 + 15 = 30 apart.
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, getPixelWith750(24)));
        card.setPadding(getPixelWith750(25), getPixelWith750(25), getPixelWith750(25), getPixelWith750(25));
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(getPixelWith750(30), getPixelWith750(15), getPixelWith750(30), getPixelWith750(15));
        addView(card, cardParams);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        card.addView(topRow, new LinearLayout.LayoutParams(-1, -2));
        unreadDot = new View(context);
        unreadDot.setBackgroundDrawable(MenuItem.roundedColorDrawable(0xFFFF3B30, getPixelWith750(6)));
        // A 12 by 12 square with corner radius 6 draws as a circle.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(getPixelWith750(12), getPixelWith750(12));
        dotParams.rightMargin = getPixelWith750(10);
        topRow.addView(unreadDot, dotParams);
        typeText = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, getPixelWith750(28));
        typeText.setMaxLines(1);
        typeText.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the type text only the space left after the dot and the game
        // name, so a long type is cut and the game name stays whole.
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(0, -2);
        typeParams.weight = 1.0f;
        topRow.addView(typeText, typeParams);
        gameText = ViewFactory.createTextView(context, "", 0xFF909090, Gravity.RIGHT, false, getPixelWith750(24));
        gameText.setMaxLines(1);
        topRow.addView(gameText, new LinearLayout.LayoutParams(-2, -2));

        contentText = ViewFactory.createTextView(context, "", 0xFF757575, Gravity.LEFT, false, getPixelWith750(26));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        contentParams.topMargin = getPixelWith750(16);
        card.addView(contentText, contentParams);
    }

    /**
     * Every view is set on each call, so a reused row keeps nothing from its last item. For
     * example, typeName "Bug" with an empty or null pushContent shows "Bug", and with pushContent
     * "Crash" it shows "Bug · Crash".
     */
    public final void bind(FeedbackItemBean item) {
        // The detailed type follows the type after a dot, when there is one.
        typeText.setText(TextUtils.isEmpty(item.pushContent) ? item.typeName : item.typeName + " · " + item.pushContent);
        gameText.setText(item.gameName);
        contentText.setText(item.content);
        // Only read == 0 shows the dot. GONE drops the dot from the layout, so a read row's type
        // text starts at the card's left edge.
        unreadDot.setVisibility(item.read == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v) {
    }
}
