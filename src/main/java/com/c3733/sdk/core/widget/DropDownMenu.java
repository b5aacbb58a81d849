/*
 * Popup list anchored below a view. The constructor builds a styled ListView backed by the items
 * list through TextListAdapter, addItem appends entries and refreshes the adapter, and show opens
 * the popup shifted left of the anchor. A row tap dismisses the popup and reports the chosen
 * item's value to the listener. The adapter and this class share one list instance, so row
 * positions index items directly.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.c3733.sdk.core.adapter.TextListAdapter;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单
 */
public final class DropDownMenu extends PopupWindow implements AdapterView.OnItemClickListener {
    private List items = new ArrayList();
    private ListView listView;
    private DecryptCallback listener;
    private TextListAdapter adapter;
    private int width;
    private View anchor;

    public DropDownMenu(View anchor) {
        this.anchor = anchor;
        this.width = ScreenUtils.designToPx(170);
        Context context = anchor.getContext();
        listView = new ListView(context);
        listView.setPadding(0, ScreenUtils.designToPx(16), 0, 0);
        listView.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_pay_popmenu"));
        listView.setDivider(MenuItem.solidDrawable(Color.WHITE));
        // A cache color hint of 0 keeps the ListView from painting an opaque color behind rows
        // while scrolling over the rounded background.
        listView.setCacheColorHint(0);
        
        final StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, MenuItem.roundedDrawable(0x55ff6905, ScreenUtils.dpToPx(3)));
        // Pressed rows get a translucent orange rounded highlight. The empty state set matches
        // every other state and uses a fully transparent drawable.
        selector.addState(new int[]{}, MenuItem.roundedDrawable(0, 0));
        listView.setSelector(selector);

        adapter = new TextListAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(width);
        // The height is fixed at 34*4 design units however many items there are; extra rows scroll
        // inside the list.
        setHeight(ScreenUtils.designToPx(34*4));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public final void show() {
        // Shifts the popup left by two thirds of its width. For example, a 300 px width gives -300
        // + 100 = -200, so the popup starts 200 px left of the anchor's left edge.
        int offsetX = -width + width/3;
        showAsDropDown(anchor, offsetX, 0);
    }
    public final void addItem(UserInfoCallback item) {
        // Null items are dropped, so onItemClick never casts or reads a null entry.
        if (item == null) {
            return;
        }
        items.add(item);
        adapter.notifyDataSetChanged();
    }
    public final void setListener(DecryptCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The popup is dismissed before reporting, so it closes even when no listener is set.
        dismiss();
        if (listener != null) {
            UserInfoCallback item = (UserInfoCallback) items.get(position);
            listener.onSelect(item.value);
        }
    }
}
