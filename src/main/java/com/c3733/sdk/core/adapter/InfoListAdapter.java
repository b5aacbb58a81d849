/*
 * Adapter for the VIP price list, which is fetched from ActivityManager at construction. Each row
 * is a SettingsItemView styled by position. The first row acts as a header with brown text and one
 * pair of rounded corners, and later rows alternate between white and light grey. The last row
 * gets the opposite pair of corners rounded, extra bottom padding and the last-item flag.
 */
package com.c3733.sdk.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.ActivityManager;
import com.c3733.sdk.core.model.VipPrice;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.SettingsItemView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class InfoListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private int padding;

    public InfoListAdapter(Context context) {
        this.context = context;
        this.items = ActivityManager.getInstance().getVipPrices();
        // Forty design units, used for the side padding and for the last row's bottom padding.
        this.padding = ScreenUtils.designToPx(40);
    }

    @Override
    public final int getCount() {
        if (items == null || items.isEmpty()) return 0;
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SettingsItemView itemView;
        if (convertView == null) {
            itemView = new SettingsItemView(context);
        } else itemView = (SettingsItemView) convertView;
        if (position == 0) {
            itemView.setItemTextColor(0xFF7A532A);
            // The two corner arguments after the fill get 24 and the other two get 0, with a
            // one-unit brown stroke.
            itemView.setBackgroundDrawable(MenuItem.strokedRoundedDrawable(0xFFF5E2CE, itemView.getPixelWith750(24),
                    itemView.getPixelWith750(24), 0.0F, 0.0F, itemView.getPixelWith750(1), 0xFFD3BBA2));
        } else {
            itemView.setItemTextColor(0xFF000000);
            // Odd positions are white and even ones grey. With five rows, positions 1 and 3 are
            // white, 2 and 4 are grey, and the last row, 4, also rounds its other two corners with
            // 24.
            itemView.setBackgroundDrawable(MenuItem.strokedRoundedDrawable(position % 2 == 1 ? 0xFFFFFFFF : 0xFFF5F5F6, 0.0F, 0.0F,
                    position == items.size() - 1 ? itemView.getPixelWith750(24) : 0.0F,
                    position == items.size() - 1 ? itemView.getPixelWith750(24) : 0.0F,
                    itemView.getPixelWith750(1), 0xFFD3BBA2));
        }
        itemView.bind((VipPrice) items.get(position));
        // Padding is set on every bind, so a recycled former last row loses its bottom padding.
        itemView.setPadding(padding, 0, padding, position == items.size() - 1 ? padding : 0);
        itemView.setLastItem(position == items.size() - 1);
        return itemView;
    }

}
