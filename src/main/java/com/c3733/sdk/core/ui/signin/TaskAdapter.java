/*
 * Backs the task list: each Mission is drawn by a TaskItemView, which is bound with this adapter's
 * taskType and TabContainerView. The row count can be folded down to the first three missions and
 * expanded again on request.
 */
package com.c3733.sdk.core.ui.signin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.util.Mission;

import java.util.List;

public final class TaskAdapter extends BaseAdapter {

    private final Context context;
    private final List items;
    private int taskType;
    private boolean expanded = false;

    private TabContainerView callback;

    public TaskAdapter(Context context, int taskType, TabContainerView callback, List items) {
        this.context = context;
        this.taskType = taskType;
        this.callback = callback;
        this.items = items;
    }

    /**
     * Changing the flag alone would not redraw the list. notifyDataSetChanged makes the
     * AdapterView ask getCount again.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * @return true if expand state
     */
    public final boolean isExpanded() {
        return expanded;
    }

    @Override
    public final int getCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // Only lists longer than three are folded. Five missions give a count of 3 when collapsed
        // and 5 when expanded, while two missions give 2 either way. A null or empty list gives 0
        // rows and no placeholder.
        if (items.size() > 3) {
            return expanded ? items.size() : 3;
        } else {
            return items.size();
        }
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
        TaskItemView v;
        // Recycled TaskItemViews are reused, and bindTask resets their contents for the new
        // mission.
        if (!(convertView instanceof TaskItemView)) {
            v = new TaskItemView(context, this);
        } else {
            v = (TaskItemView) convertView;
        }
        if (position > 0) {
            items.get(position - 1);
        }
        v.bindTask((Mission) items.get(position), taskType, callback);
        return v;
    }
}
