/*
 * Shows a list of IdTitle entries as ChoiceItemView rows wired to a ChoiceOwner, or one centered
 * "no record" text row when the list is null or empty. getCount decides which case applies and
 * stores it in the empty flag, which getView then reads, so getView depends on getCount having run
 * first, as ListView does. The list reference passed in is kept, not copied.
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

import com.c3733.sdk.core.model.IdTitle;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.view.ChoiceItemView;
import com.c3733.sdk.core.ui.login2.view.ChoiceOwner;
import com.c3733.sdk.core.util.ScreenUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public final class ChoiceListAdapter extends BaseAdapter {

    private Context context;
    private ChoiceOwner owner;
    private List<IdTitle> items;
    /**
     * Written by getCount and read by getView; true means the single placeholder row is shown.
     */
    private boolean empty;

    public ChoiceListAdapter(Context context, ChoiceOwner owner, List<IdTitle> items) {
        this.context = context;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no entries the count is 1, not 0, so the ListView still asks for one view and shows
        // the placeholder.
        empty = (items == null || items.isEmpty());
        return (empty ? 1 : items.size());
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
            // Row height is 90 design units converted to pixels by designToPx.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.designToPx(90));
            empty.setLayoutParams(lp);
            view = empty;
        }
        else {
            ChoiceItemView content;
            if (convertView == null) {
                content = new ChoiceItemView(owner, context);
                view = content;
            }
            else {
                content = (ChoiceItemView) convertView;
                view = content;
            }

            content.bind((IdTitle) items.get(position));
            // The divider is hidden only on the last row; with 3 items, positions 0 and 1 show it
            // and position 2 does not.
            content.setShowDivider(position != items.size() - 1);
        }

        return view;
    }
}
