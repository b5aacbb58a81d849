/*
 * Feeds a list of CardInfo records to a list view, one GiftItemView2 per card, and reuses a
 * recycled GiftItemView2 where it can. A null or empty list yields a single EmptyStateView row.
 * notifySelected passes a chosen card to the ItemSelectListener given to setListener, and does
 * nothing when no listener is set.
 */
package com.c3733.sdk.core.ui.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.ui.gift.GiftItemView2;
import com.c3733.sdk.core.widget.EmptyStateView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;

import java.util.List;

public final class RecordListAdapter extends BaseAdapter {

    private List items;

    /**
     * getCount writes this flag and getView reads it, which relies on the list view calling
     * getCount first. It tells getView whether row 0 is the placeholder.
     */
    private boolean empty;

    private Context context;

    private ItemSelectListener listener;

    public RecordListAdapter(Context context, List list) {
        this.context = context;
        items = list;
    }

    public final void notifySelected(CardInfo item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Reports one row for a null or empty list, so the placeholder has a slot.
        if (items == null || items.isEmpty()) {
            empty = true;
            return 1;
        } else {
            empty = false;
            return items.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ScaledLinearLayout view1;
        if (empty) {
            view1 = new EmptyStateView(context);
        } else {
            GiftItemView2 giftItemView2;
            // Any other view, including a leftover EmptyStateView, is replaced by a fresh item
            // view.
            if (!(view instanceof GiftItemView2)) {
                giftItemView2 = new GiftItemView2(context, this);
            } else {
                giftItemView2 = (GiftItemView2) view;
            }
            giftItemView2.bindGift((CardInfo) items.get(i));
            view1 = giftItemView2;
        }
        return view1;
    }
}
