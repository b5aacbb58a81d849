/*
 * Lists plain strings as OptionItemView rows tied to an OptionHost, passing each row the current
 * highlight text set through setHighlight. getCount records in the empty flag whether the list is
 * null or empty, and getView picks its branch from that flag.
 */
package com.c3733.sdk.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.view.OptionHost;
import com.c3733.sdk.core.ui.login2.view.OptionItemView;
import com.c3733.sdk.core.util.ScreenUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class OptionListAdapter extends BaseAdapter {

    private final Context context;
    private final OptionHost host;
    private final List items;

    /**
     * Null until setHighlight is called; each bind reads it, so a new value reaches a row only
     * when that row is bound again.
     */
    private String highlight;
    private boolean empty;

    public OptionListAdapter(Context context, OptionHost host, List<String> items) {
        this.context = context;
        this.host = host;
        this.items = items;
    }

    /**
     * Sends no change notice; visible rows pick up the new text the next time getView binds them.
     */
    public final void setHighlight(String text) {
        highlight = text;
    }

    @Override
    public int getCount() {
        empty = (items == null || items.isEmpty());
        // An empty or null list yields a count of 0, so the ListView requests no rows at all.
        return (empty ? 0 : items.size());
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
        View view;
        if (empty) {
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            empty.setText(UiStrings.noRecordText);
            empty.setTextColor(0xFF767575);
            // Height is 90 design units converted by designToPx, with the same grey text and
            // centering as the other "no record" row.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.designToPx(90));
            empty.setLayoutParams(lp);
            view = empty;
        }
        else {
            OptionItemView content;
            if (convertView == null) {
                content = new OptionItemView(host, context);
                view = content;
            }
            else {
                content = (OptionItemView) convertView;
                view = content;
            }

            content.bind((String) items.get(position), highlight);
            // Hides the divider only under the last string; a one-item list shows none.
            content.setShowDivider(position != items.size() - 1);
        }

        return view;
    }
}
