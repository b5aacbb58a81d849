package com.c3733.sdk.core.ui.login2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * What the login panels share in their look: the white card, the title row with its back arrow,
 * orange link texts and the green main button.
 */
public final class PanelViews {

    /**
     * A vertical white card with rounded corners and side padding.
     */
    public static void styleCard(LinearLayout panel) {
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundDrawable(MenuItem.roundedDrawable(0xFFFFFFFF, ScreenUtils.designToPx(24)));
        panel.setPadding(ScreenUtils.designToPx(40), 0, ScreenUtils.designToPx(40), ScreenUtils.designToPx(40));
    }

    /**
     * The back arrow of a title row; the panel listens to its clicks.
     */
    public static ImageView backIcon(Context context) {
        ImageView back = ViewFactory.createIconView(context, "arrow_left_black");
        back.setPadding(ScreenUtils.designToPx(10), ScreenUtils.designToPx(27), ScreenUtils.designToPx(30), ScreenUtils.designToPx(27));
        return back;
    }

    /**
     * A row 100 units high with the title centred and bold; back, when not null, sits at the left.
     */
    public static RelativeLayout titleBar(Context context, String title, View back) {
        RelativeLayout bar = new RelativeLayout(context);
        TextView titleView = ViewFactory.createTitleView(context, title, 0xFF333333, Gravity.CENTER, true, ScreenUtils.designToPx(34));
        bar.addView(titleView, new RelativeLayout.LayoutParams(-1, -1));
        if (back != null) {
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ScreenUtils.designToPx(70), -1);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bar.addView(back, backParams);
        }
        return bar;
    }

    public static TextView link(Context context, String text) {
        TextView link = ViewFactory.createTextView(context, text, 0xFFFE6600, ScreenUtils.designToPx(26));
        link.setPadding(0, ScreenUtils.designToPx(16), 0, ScreenUtils.designToPx(16));
        return link;
    }

    /**
     * The panel's main button, full width and 88 units high, with a top margin.
     */
    public static LinearLayout.LayoutParams buttonParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(88));
        params.topMargin = ScreenUtils.designToPx(36);
        return params;
    }

    /**
     * An input row 88 units high, with a top margin.
     */
    public static LinearLayout.LayoutParams inputParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(88));
        params.topMargin = ScreenUtils.designToPx(24);
        return params;
    }
}
