package com.c3733.sdk.core.ui.login2.area;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.c3733.sdk.core.adapter.CountryAdapter;
import com.c3733.sdk.core.data.CountryBean;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * The area-code list that drops down under the phone row: one row per country of the shipped list
 * (CountryAdapter). A tap tells the listener and closes the list.
 */
public final class AreaCodePicker implements AdapterView.OnItemClickListener {

    private View anchor;
    private PopupWindow popup;
    private CountryAdapter adapter;
    private AreaCodeSelectListener listener;

    public AreaCodePicker(View anchor) {
        this.anchor = anchor;
        adapter = new CountryAdapter(anchor.getContext());
        ListView listView = new ListView(anchor.getContext());
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setBackgroundDrawable(MenuItem.roundedDrawable(0xFFFFFFFF, ScreenUtils.designToPx(12)));
        listView.setOnItemClickListener(this);
        // As wide as the phone row, 400 design units high; a tap outside closes it.
        popup = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : -1, ScreenUtils.designToPx(400), true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
    }

    public final void setListener(AreaCodeSelectListener listener) {
        this.listener = listener;
    }

    public final void show() {
        if (anchor.getWidth() > 0) {
            popup.setWidth(anchor.getWidth());
        }
        popup.showAsDropDown(anchor);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        popup.dismiss();
        if (listener != null) {
            listener.onSelect((CountryBean) adapter.getItem(position));
        }
    }
}
