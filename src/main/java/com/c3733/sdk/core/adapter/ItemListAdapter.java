/*
 * Adapter for the record list in the floating view, where each row is an ItemView with this
 * adapter as its action listener. An action of type 6 starts an endless rotation on the tapped
 * view and requests fresh user info. AnimationCallback then stops the rotation and tells the host
 * RecordListView to reload. The host field is package-visible so that the callback can reach it.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.ui.floatview.view.RecordListView;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.ItemActionListener;
import com.c3733.sdk.core.widget.ItemInfo;
import com.c3733.sdk.core.widget.ItemView;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter implements ItemActionListener {

    RecordListView host;
    private Context context;
    private List items;

    public ItemListAdapter(Context context, RecordListView host, List items) {
        this.context = context;
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onItemAction(View view, int type) {
        // Action types other than 6 are ignored.
        if (type == 6) {
            // The rotation pivots on the view's centre and restarts every 1000 ms without end, so
            // only clearAnimation in AnimationCallback stops it.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            animation.setDuration(1000);
            view.startAnimation(animation);
            ApiClient.fetchUserInfo(context, new AnimationCallback(this, view));
        }
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Row ids come from each ItemInfo's id, even though getItem returns null.
        return ((ItemInfo) items.get(position)).id;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemView itemView;
        if (view == null) {
            itemView = new ItemView(context);
            itemView.setActionListener(this);
        } else itemView = (ItemView) view;
        itemView.bind((ItemInfo) items.get(position));
        // Each bind also sets full width and a height of 98 design units.
        itemView.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.designToPx(98)));
        return itemView;
    }

}
