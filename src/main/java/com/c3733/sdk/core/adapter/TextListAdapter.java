/*
 * Displays the text field of each UserInfoCallback entry in a centered TextView row. Styling is
 * applied only when a row is created; recycled rows keep it and just get new text, so every row
 * shares one look.
 */
package com.c3733.sdk.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.UserInfoCallback;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class TextListAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public TextListAdapter(Context context, List<UserInfoCallback> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows; there is no placeholder row.
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView content;
        if (convertView == null) {
            content = new TextView(context);
            // Row height is 60 design units and text size 28 design units, both converted by
            // designToPx; the size is passed with COMPLEX_UNIT_PX so it is taken as raw pixels and
            // not scaled again.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.designToPx(60));
            content.setGravity(Gravity.CENTER);
            content.setLayoutParams(lp);
            content.setTextColor(0xFF333333);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(28));
        }
        else {
            content = (TextView) convertView;
        }
        // The list is untyped, so each entry is cast to read its text field.
        content.setText( ((UserInfoCallback) items.get(position)).text);

        return content;
    }
}
