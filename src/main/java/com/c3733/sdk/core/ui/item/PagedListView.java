/*
 * Builds a white page with a title bar and an empty-state box below it showing the no-record
 * message. The bar has the toolbox title centred, the back arrow at the left and a thin grey rule
 * along its bottom. A tap on the arrow pops this page off the given ViewStack, with an exit
 * transition sized to the page's current height. Taps elsewhere on the page are caught by the root
 * and do nothing.
 */
package com.c3733.sdk.core.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.EmptyStateView;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;

/**
 * Page of tool 34, pushed on the Mine tab's stack: a title bar with a back arrow over the tool's
 * list. Nothing names what the list holds, so it shows the empty state.
 */
@SuppressLint("ResourceAsColor")
public final class PagedListView extends ScaledRelativeLayout {

    private ImageView backArrow;
    /**
     * Stack this page sits on; onClick pops from it.
     */
    private final ViewStack navigator;

    public PagedListView(Context context, ViewStack navigator) {
        super(context);
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        // Taps on the root also arrive here, because initData registers it, and fall through,
        // since only the arrow is matched.
        if (view == backArrow) {
            // Slides down the way the page came in.
            navigator.pop(CommonUtils.exitTransition(getHeight()), null);
        }
    }

    @Override
    protected void initData() {
        // The root takes taps on the page body, so they don't reach the page underneath.
        setOnClickListener(this);
        // backArrow is created in initView, so this relies on initView having run first; before
        // that it is still null.
        backArrow.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context) {
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for both the page and its title bar;
        // -1 as a LayoutParams width means MATCH_PARENT.
        setBackgroundColor(-1);
        RelativeLayout titleLayout = new RelativeLayout(context);
        // The bar needs an id so the empty view's BELOW rule can refer to it; its hash code serves
        // as that id.
        titleLayout.setId(titleLayout.hashCode());
        titleLayout.setBackgroundColor(-1);
        addView(titleLayout, new LayoutParams(-1, getPixelWith750(92)));

        // -16777216 is opaque black (0xFF000000) and 17 is Gravity.CENTER; the text size is 32
        // scaled units.
        TextView titleText = ViewFactory.createStyledTextView(context, UiStrings.toolboxText, -16777216, 17, true, getPixelWith750(32));
        LayoutParams titleTextLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextLayout.addRule(CENTER_IN_PARENT);
        titleLayout.addView(titleText, titleTextLayout);

        backArrow = ViewFactory.createImageView(context, "arrow_left_black");
        backArrow.setPadding(getPixelWith750(28), getPixelWith750(27), getPixelWith750(28), getPixelWith750(27));
        // A 77 by 92 box with 28 and 27 padding leaves a 21 by 38 area for the image, so the tap
        // target is larger than the icon.
        titleLayout.addView(backArrow, new LayoutParams(getPixelWith750(77), getPixelWith750(92)));

        View underLine = new View(context);
        // -1315861 is 0xFFEBEBEB, a light grey, one unit high along the bar's bottom.
        underLine.setBackgroundColor(-1315861);
        LayoutParams underLineLayout = new LayoutParams(-1, getPixelWith750(1));
        underLineLayout.addRule(ALIGN_PARENT_BOTTOM);
        titleLayout.addView(underLine, underLineLayout);

        EmptyStateView emptyView = new EmptyStateView(context);
        emptyView.setMessage(UiStrings.noRecordText);
        LayoutParams emptyLayout = new LayoutParams(-1, getPixelWith750(600));
        // Placed under the title bar rather than over it, 600 scaled units high.
        emptyLayout.addRule(BELOW, titleLayout.getId());
        addView(emptyView, emptyLayout);
    }

    @Override
    protected void initWidgets(Context context) {
    }
}
