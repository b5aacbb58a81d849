/*
 * Adapts the shared gift list for a ListView. When the list is null or empty, it reports one row,
 * a single full-height EmptyStateView. getCount records which case holds in emptyState and getView
 * reads that flag, so getView depends on getCount having been called for the current data, as
 * ListView does.
 */
package com.c3733.sdk.core.ui.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.ui.exchange.adapter.ItemSelectListener;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.widget.EmptyStateView;

import java.util.List;

/**
 * 礼包列表适配器, 无数据时显示空视图
 */
public final class GiftListAdapter extends BaseAdapter {

    private List gifts;
    private EmptyStateView emptyView;

    private boolean emptyState;
    private Context context;

    ItemSelectListener itemListener;

    public GiftListAdapter(Context context, List gifts) {
        this.context = context;
        this.gifts = gifts;
        emptyView = new EmptyStateView(this.context);
        // -1 is MATCH_PARENT, so the empty view fills the list's height.
        emptyView.getLayoutParams().height = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // Example: no cards gives a count of 1 and emptyState true; three cards give 3 and
        // emptyState false.
        int count;
        if (gifts == null || gifts.isEmpty()) {
            emptyState = true;
            count = 1;
        } else {
            emptyState = false;
            count = gifts.size();
        }
        return count;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftItemView itemView;
        View result;
        if (emptyState) {
            result = emptyView;
        } else {
            // Only GiftItemView rows are reused; the empty view never is, so switching from empty
            // to filled builds new rows. Entries must be CardInfo for the cast.
            if (!(convertView instanceof GiftItemView)) {
                itemView = new GiftItemView(context, this);
            } else {
                itemView = (GiftItemView) convertView;
            }
            itemView.setGift((CardInfo) gifts.get(position));
            result = itemView;
        }
        return result;
    }
}
