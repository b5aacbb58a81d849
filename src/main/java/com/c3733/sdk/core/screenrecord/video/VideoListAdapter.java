package com.c3733.sdk.core.screenrecord.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows of the recorded-video list, one VideoItemView per VideoItem. The list it shows is the
 * dialog's own, so a removed row is gone from both.
 */
public final class VideoListAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public VideoListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Drops the row of a video the server has deleted.
     */
    public final void removeItem(VideoItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VideoItemView itemView;
        if (convertView == null) {
            itemView = new VideoItemView(context, this);
        } else {
            itemView = (VideoItemView) convertView;
        }
        itemView.setItem((VideoItem) items.get(position));
        return itemView;
    }
}
