/*
 * Shows a filterable list: a horizontal strip of four pill tabs at the top (all plus three
 * categories), an InviteBanner footer at the bottom, and a PullRefreshLayout between them. It
 * keeps four item lists, each with its own ActionListAdapter. PageCallback fills these lists from
 * ApiClient.getGameNews pages of 20 items and shows or hides the tabs. Choosing a tab only swaps
 * the list's adapter and makes no new request. Pull to refresh reloads from page 1 through
 * ReloadOnRetry, and load more requests pageIndex through RetryListener. The constructor uses
 * tabAll and pageList, so both must already exist when super(context) returns.
 */
package com.c3733.sdk.core.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.listing.InviteBanner;
import com.c3733.sdk.core.ui.popup.adapter.ActionListAdapter;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class RebateListView extends ScaledRelativeLayout implements View.OnClickListener {
    /**
     * The list widget; PageCallback stops its refresh, adds or removes headers, and sets its
     * load-more state.
     */
    PullRefreshLayout pageList;
    TextView tabFirst, tabSecond, tabThird;
    View tabContainer;
    /**
     * popupView is the banner header PageCallback adds after a non-empty page 1; footerView is the
     * banner pinned at the bottom.
     */
    InviteBanner popupView, footerView;
    /**
     * The next page to request; PageCallback increments it after each non-empty page.
     */
    int pageIndex = 1;
    /**
     * Number of items requested per page.
     */
    private int pageSize = 20;
    private int scrollPosition, scrollOffset;
    private Context context;
    private FloatTripleTabView owner;
    private TextView tabAll;
    /**
     * allItems holds every loaded item; firstItems, secondItems and thirdItems hold the items with
     * timeType 3, 2 and 1 respectively.
     */
    List allItems, firstItems, secondItems, thirdItems;
    /**
     * One adapter per list, created in the same order, so switching tabs never rebuilds data.
     */
    ActionListAdapter allAdapter, firstAdapter, secondAdapter, thirdAdapter;

    public RebateListView(Context context, FloatTripleTabView owner) {
        super(context);
        this.context = context;
        this.owner = owner;
        allItems = new ArrayList();
        firstItems = new ArrayList();
        secondItems = new ArrayList();
        thirdItems = new ArrayList();
        allAdapter = new ActionListAdapter(context, owner, allItems);
        firstAdapter = new ActionListAdapter(context, owner, firstItems);
        secondAdapter = new ActionListAdapter(context, owner, secondItems);
        thirdAdapter = new ActionListAdapter(context, owner, thirdItems);
        selectTab(tabAll, allAdapter);
        pageList.setOnRefreshListener(new ReloadOnRetry(this));
        pageList.setOnLoadMoreListener(new RetryListener(this));
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * Builds a pill tab. When selected it has white text on a green rounded outline; otherwise it
     * has dark text on a light-grey rounded shape. The 20-unit right margin spaces the pills
     * apart.
     */
    private TextView createTab(String label, LinearLayout parent) {
        TextView tab = ViewFactory.createTextView(getContext(), label, 0xFF3CD279, getPixelWith750(26));
        tab.setTextColor(new ColorStateList(new int[][]{new int[]{
                android.R.attr.state_selected}, new int[0]}, new int[]
                {0xFFFFFFFF, 0xFF28292C}));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected},
                MenuItem.roundedStrokeDrawable(0xFF32B869, getPixelWith750(28), ScreenUtils.dpToPx(1.0F),
                        0xFF32B869));
        bg.addState(new int[0], MenuItem.roundedDrawable(0xFFF2F3F4, getPixelWith750(28)));
        tab.setBackgroundDrawable(bg);
        tab.setPadding(getPixelWith750(20), getPixelWith750(10), getPixelWith750(20),
                getPixelWith750(10));
        tab.setSelected(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, getPixelWith750(20), 0);
        parent.addView(tab, lp);
        return tab;
    }

    void loadPage(int index) {
        // PageCallback keeps index, so it knows whether to replace the lists (page 1) or append to
        // them.
        ApiClient.getGameNews(index, pageSize, 1, new PageCallback(this, index));
    }

    /**
     * Deselects all four tabs before selecting one, so exactly one pill is highlighted; the list
     * then shows that tab's adapter from data already in memory.
     */
    private void selectTab(TextView selected, ActionListAdapter adapter) {
        tabAll.setSelected(false);
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        tabThird.setSelected(false);
        selected.setSelected(true);
        pageList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void initData() {
        tabAll.setOnClickListener(this);
        tabThird.setOnClickListener(this);
        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
    }

    @Override
    protected final void initView(Context context) {
        setBackgroundColor(0xFFFFFFFF);
        // The strip scrolls sideways so the four pills can be wider than the screen.
        HorizontalScrollView container = new HorizontalScrollView(getContext());
        container.setHorizontalScrollBarEnabled(false);
        LinearLayout tabs = new LinearLayout(getContext());
        tabs.setPadding(getPixelWith750(30), getPixelWith750(30), getPixelWith750(30),
                getPixelWith750(30));
        tabAll = createTab(UiStrings.allText, tabs);
        tabFirst = createTab(UiStrings.currencyRebateText, tabs);
        tabSecond = createTab(UiStrings.limitedTimeActivityText, tabs);
        tabThird = createTab(UiStrings.longTermActivityText, tabs);
        container.addView(tabs);
        tabContainer = container;
        // The id lets pageList be placed below the strip.
        tabContainer.setId(tabContainer.hashCode());
        // The strip stays hidden until PageCallback finds at least one item in some category.
        tabContainer.setVisibility(GONE);
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(tabContainer, lp);
        footerView = new InviteBanner(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = getPixelWith750(30);
        addView(footerView, lp);
        pageList = new PullRefreshLayout(context);
        pageList.setup();
        pageList.setId(pageList.hashCode());
        pageList.setClipToPadding(false);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list fills the space under the tab strip.
        lp.addRule(RelativeLayout.BELOW, tabContainer.getId());
        lp.addRule(RelativeLayout.ABOVE, footerView.getId());
        addView(pageList, lp);
    }

    @Override
    protected final void initWidgets(Context context) {

    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageList != null) {
            // Returns the list to the row and pixel offset saved at the last detach; both are 0
            // before the first detach.
            pageList.restorePosition(scrollPosition, scrollOffset);
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks that match none of the four tabs do nothing.
        if (view == tabAll) {
            selectTab(tabAll, allAdapter);
        } else if (view == tabFirst) {
            selectTab(tabFirst, firstAdapter);
        } else if (view == tabSecond) {
            selectTab(tabSecond, secondAdapter);
        } else if (view == tabThird) {
            selectTab(tabThird, thirdAdapter);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageList != null) {
            // Saves the first visible row and that row's top in pixels; an empty list saves offset
            // 0.
            scrollPosition = pageList.getFirstVisiblePosition();
            View firstChild = pageList.getChildAt(0);
            scrollOffset = firstChild != null ? firstChild.getTop() : 0;
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && pageList != null) {
            // Clears any refresh spinner left running when the window becomes visible again.
            pageList.stopRefresh();
        }
    }
}
