/*
 * Feeds CardInfo rows to a list view as ExchangeItemView items and starts the exchange request for
 * a row. loadItem shows the loading dialog and calls ApiClient.getCard with an ExchangeCallback
 * that holds this adapter, the row and the caller's callback. On success that callback writes the
 * card pass into the row, calls notifyDataSetChanged and then the ItemActionListener's onAction.
 * context and listener are package-private so that callback can reach them.
 */
package com.c3733.sdk.core.ui.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget.EmptyStateView;
import com.c3733.sdk.core.widget.ExchangeItemView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;

import java.util.List;

public final class GiftListAdapter extends BaseAdapter {

    private final List items;

    /**
     * getCount writes this flag and getView reads it, so getView depends on the list view having
     * called getCount for the current data.
     */
    private boolean empty;

    final Context context;

    ItemActionListener listener;

    private final Callback loader;

    public GiftListAdapter(Context ctx, List list, Callback dialog) {
        context = ctx;
        items = list;
        loader = dialog;
    }

    public final void notifySelected(CardInfo item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public final void loadItem(CardInfo info, Callback callback) {
        // A null card starts no request and shows no loading dialog.
        if (info != null) {
            LoadingDialogManager.showDefaultLoading();
            ApiClient.getCard(info.cardId, new ExchangeCallback(this, info, callback));
        }
    }

    public final void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // A null or empty list still reports one row, so that a single EmptyStateView can be shown
        // in place of cards.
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
            ExchangeItemView exchangeItemView;
            // Only a recycled ExchangeItemView is reused. An EmptyStateView left over from an
            // empty list is replaced.
            if (view != null && view instanceof ExchangeItemView) {
                exchangeItemView = (ExchangeItemView) view;
            } else {
                exchangeItemView = new ExchangeItemView(context, this, loader);
            }
            CardInfo item = null;
            // Each row also receives the card before it, or null for the first row. For example,
            // row 2 is bound with items 2 and 1.
            if (i > 0) {
                item = (CardInfo) items.get(i - 1);
            }
            exchangeItemView.bindItem((CardInfo) items.get(i), item);
            view1 = exchangeItemView;
        }
        return view1;
    }
}
