package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.model.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of the float panel: one icon-over-title tab per MenuItem, a row in portrait and a
 * column in landscape. A tap reports the tab's id to the FloatMenuListener. With tabs enabled the
 * tap also selects the tab; with them disabled the host selects through select(id) itself.
 */
public final class NavigationBar extends ScaledLinearLayout {

    private List items;
    private List tabs;
    private int selectedId;
    private boolean tabsEnabled;
    private FloatMenuListener listener;

    public NavigationBar(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        // Set here, not in field initialisers: those would run after the constructor's hooks.
        items = new ArrayList();
        tabs = new ArrayList();
        selectedId = -1;
        tabsEnabled = true;
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
    }

    public final void setVertical() {
        setOrientation(VERTICAL);
        layoutTabs();
    }

    public final void setHorizontal() {
        setOrientation(HORIZONTAL);
        layoutTabs();
    }

    /**
     * Rebuilds the tabs from the list, in list order, none selected.
     */
    public final void setItems(List menuItems) {
        removeAllViews();
        items = menuItems;
        tabs = new ArrayList();
        selectedId = -1;
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(this);
            ImageView icon = new ImageView(getContext());
            icon.setImageBitmap(ResourceLoader.getBitmap(item.normalIcon));
            tab.addView(icon, new LinearLayout.LayoutParams(item.width, item.height));
            TextView title = ViewFactory.createTextView(getContext(), item.title, 0xff999999, Gravity.CENTER, false, designToPx(20));
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = designToPx(4);
            tab.addView(title, titleParams);
            tabs.add(tab);
            addView(tab);
        }
        layoutTabs();
    }

    /**
     * Tabs share a row equally; in a column each tab is a fixed height from the top.
     */
    private void layoutTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            View tab = (View) tabs.get(i);
            LinearLayout.LayoutParams params;
            if (getOrientation() == VERTICAL) {
                params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(130));
            } else {
                params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            }
            tab.setLayoutParams(params);
        }
    }

    public final void selectItem(int index) {
        select(((MenuItem) items.get(index)).id);
    }

    /**
     * An id with no tab (such as a sub-page's) is still kept as the selection, with no tab lit.
     */
    public final void select(int id) {
        selectedId = id;
        for (int i = 0; i < tabs.size(); i++) {
            MenuItem item = (MenuItem) items.get(i);
            LinearLayout tab = (LinearLayout) tabs.get(i);
            boolean selected = item.id == id;
            ((ImageView) tab.getChildAt(0)).setImageBitmap(ResourceLoader.getBitmap(selected ? item.selectedIcon : item.normalIcon));
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? 0xff3cd279 : 0xff999999);
            tab.setSelected(selected);
        }
    }

    public final int getSelectedId() {
        return selectedId;
    }

    public final void setTabsEnabled(boolean enabled) {
        tabsEnabled = enabled;
    }

    public final void setActionListener(FloatMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        int index = tabs.indexOf(v);
        if (index < 0) {
            return;
        }
        int id = ((MenuItem) items.get(index)).id;
        if (tabsEnabled) {
            select(id);
        }
        if (listener != null) {
            listener.onMenuClick(id);
        }
    }
}
