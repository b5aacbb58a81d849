/*
 * Supplies an AdapterView with one SignInCard per SignInPrize in the list, or with a single
 * EmptyStateView row when the list is null or empty.
 */
package com.c3733.sdk.core.ui.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.model.SignInPrize;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

/**
 * 签到页面 | 积分记录
 */
public final class RecordAdapter extends BaseAdapter {

    private final Context context;
    private final List items;
    private boolean empty;

    public RecordAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null or empty list still reports one row so the placeholder gets drawn. getView reads
        // the flag set here, so it depends on getCount having run for the current list.
        if (items == null || items.isEmpty()) {
            empty = true;
            return 1;
        }
        empty = false;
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
        if (empty) {
            return new EmptyStateView(context);
        }
        SignInCard v;
        // A recycled SignInCard is rebound. Any other view, including an old placeholder, is
        // replaced by a new card.
        if (!(convertView instanceof SignInCard)) {
            v = new SignInCard(context, this);
        } else {
            v = (SignInCard) convertView;
        }
        if (position > 0) {
            items.get(position - 1);
        }
        v.bindData((SignInPrize) items.get(position));
        return v;
    }

}
