/*
 * Builds a white panel with a fixed-height title bar and, below it, either a scrolling column (a
 * note plus a full-height list) or an empty-state view. The choice depends on whether the VIP
 * price list from ActivityManager has entries. initView creates every child view and keeps the
 * ones refresh needs in fields. refresh then toggles scrollView and emptyView and attaches a new
 * InfoListAdapter when there is data. While the empty view is showing, refresh runs again each
 * time the window becomes visible, so the panel can switch to the list once data exists.
 */
package com.c3733.sdk.core.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.InfoListAdapter;
import com.c3733.sdk.core.model.ActivityManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.EmptyStateView;
import com.c3733.sdk.core.widget.FullHeightListView;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class ListPanel extends ScaledRelativeLayout implements View.OnClickListener, FloatCloseable {

    private Context context;
    private FloatPanel popup;
    private LinearLayout contentLayout;
    private FullHeightListView listView;
    private ScrollView scrollView;
    private EmptyStateView emptyView;

    public ListPanel(Context context, FloatPanel popup) {
        super(context);
        this.context = context;
        this.popup = popup;
        // Sets the initial list-or-empty state; refresh dereferences emptyView, scrollView and
        // listView, so initView must already have created them when this runs.
        refresh();
    }

    private void refresh() {
        // Only the null and empty check uses this list; the adapter below is built from the
        // context alone.
        List actions = ActivityManager.getInstance().getVipPrices();
        if (actions != null && !actions.isEmpty()) {
            emptyView.setVisibility(GONE);
            scrollView.setVisibility(VISIBLE);
            // A new adapter replaces any previous one on every refresh that finds data.
            InfoListAdapter adapter = new InfoListAdapter(context);
            listView.setAdapter(adapter);
        } else {
            // No data: the empty view takes the area under the title, and the scroll area is set
            // to GONE so it takes no space at all.
            emptyView.setVisibility(VISIBLE);
            scrollView.setVisibility(GONE);
        }
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initView(Context context) {
        setBackgroundColor(Color.WHITE);

        // 标题视图
        RelativeLayout titleView = new RelativeLayout(context);
        // The hash code serves as a view id so that scrollView and emptyView can be placed BELOW
        // the title bar through RelativeLayout rules.
        titleView.setId(titleView.hashCode());
        titleView.setBackgroundColor(Color.WHITE);
        // Every size here is a design value passed through getPixelWith750, so 92 is the bar
        // height in that scaled unit.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(92));
        addView(titleView, rlp);

        // 标题文字
        TextView title = ViewFactory.createTextView(context, UiStrings.vipPriceTableText, Color.BLACK, Gravity.CENTER, true, getPixelWith750(32));
        titleView.addView(title, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 分割线
        View line2 = new View(context);
        line2.setBackgroundColor(0xffebebeb);
        RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(1));
        // Bottom alignment puts the one-unit divider on the lower edge of the title bar.
        rlp6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleView.addView(line2, rlp6);

        // 列表内容
        scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(scrollView, scrollParams);

        // 列表内容
        contentLayout = new LinearLayout(context);
        contentLayout.setId(contentLayout.hashCode());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // ScrollView lays out its single child as a FrameLayout does, hence FrameLayout params;
        // WRAP_CONTENT height lets the column grow taller than the viewport so it can scroll.
        FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollView.addView(contentLayout, innerParams);

        // 说明文字
        TextView helpView = ViewFactory.createLabel(context, UiStrings.vipPriceTableNote, 0xff797979, getPixelWith750(26));
        helpView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are 40 on the left, top and right and none at the bottom; the list's own top
        // margin of 30 sets the gap below the note.
        hlp.setMargins(getPixelWith750(40), getPixelWith750(40), getPixelWith750(40), 0);
        contentLayout.addView(helpView, hlp);

        // 列表
        listView = new FullHeightListView(context);
        // A cache color hint of 0 keeps row backgrounds transparent while scrolling.
        listView.setCacheColorHint(0);
        listView.setSelector(MenuItem.pressableDrawable(Color.TRANSPARENT, 0xffe5e5e5));
        // The default divider is hidden twice over: its drawable is made fully transparent and its
        // height is set to zero.
        Drawable back = listView.getDivider();
        back.setAlpha(0);
        listView.setDividerHeight(0);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        llp.setMargins(0, getPixelWith750(30), 0, 0);
        contentLayout.addView(listView, llp);

        // 为空的时候显示
        emptyView = new EmptyStateView(context);
        emptyView.setMessage(UiStrings.noRecordText);
        // A fixed height of 600 units, placed below the title like the scroll view, so both share
        // one area and refresh shows only one of them.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(600));
        params3.addRule(RelativeLayout.BELOW, titleView.getId());
        // Starts hidden; refresh decides whether it appears.
        emptyView.setVisibility(GONE);
        addView(emptyView, params3);
    }

    @Override
    protected final void initWidgets(Context context) {

    }

    @Override
    public final boolean handleBack() {
        // Returning false reports that this panel did not consume the back key.
        return false;
    }

    @Override
    public final boolean isAtRoot() {
        return false;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Data is re-queried only while the empty view is showing; once the list has been shown,
        // later visibility changes leave it as it is.
        if (visibility == VISIBLE && emptyView.getVisibility() == VISIBLE) {
            refresh();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
