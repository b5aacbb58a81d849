/*
 * Shows the targets of a plan, one numbered row each, built from a ClickRowView and cached in a
 * TargetItemHolder. Each item is a PointItemView. The TargetBean it carries supplies the action
 * label and the count, press time and interval shown. These values come from clamping getters, so
 * displaying a row can raise stored values to their floors.
 */
package com.c3733.sdk.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.f.a.listener.ActionInfoCallback;
import com.c3733.sdk.core.script.ui.PointItemView;
import com.c3733.sdk.core.script.ui2.ClickRowView;

import java.util.List;

public final class TargetAdapter extends ArrayAdapter {

    ActionInfoCallback listener;
    private Context context;

    public TargetAdapter(Context context, int textViewResourceId, List objects) {
        super(context, 0, objects);
        this.context = context;
    }

    public final void setClickListener(ActionInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PointItemView item = (PointItemView) getItem(position);
        if (position != 0) {
            getItem(position - 1);
        }

        TargetItemHolder holder;
        View rootView;
        // New rows cache their views in a holder on the root view's tag; recycled rows reuse both.
        if (convertView == null) {
            holder = new TargetItemHolder();
            ClickRowView rowView = new ClickRowView(context);
            holder.indexView = rowView.getTitleText();
            holder.actionView = rowView.getValueText();
            holder.clickTimesView = rowView.getCountUnit();
            holder.pressTimeView = rowView.getIntervalUnit();
            holder.clickIntervalView = rowView.getDelayUnit();
            holder.rowView = rowView.getDeleteIcon();
            rootView = rowView.getRootView();
            rootView.setTag(holder);
        } else {
            holder = (TargetItemHolder) convertView.getTag();
            rootView = convertView;
        }
        //更新ui
        TargetBean targetBean = item.getTarget();
        // A row whose item has no target keeps its recycled content, including the old delete-icon
        // listener.
        if (targetBean != null) {
            // Numbering is 1-based: position 0 shows "1".
            holder.indexView.setText(String.valueOf(position + 1));
            switch (targetBean.getClickType()) {
                case 0:
                    // Type 0 with a count of 2 is labelled a double click; any other count gives a
                    // single click. Unknown types leave the old label.
                    if (targetBean.getClickTimes() == 2) {
                        holder.actionView.setText("双击");
                    } else {
                        holder.actionView.setText("单击");
                    }
                    break;
                case 1:
                    holder.actionView.setText("长按");
                    break;
                case 2:
                    holder.actionView.setText("滑动");
                    break;
                default:
                    break;
            }
            // E.g. a stored press time of 0 is shown as 20, and the field is saved as 20.
            holder.clickTimesView.setLeftText("" + targetBean.getClickTimes());
            holder.pressTimeView.setLeftText("" + targetBean.getPressTime());
            holder.clickIntervalView.setLeftText("" + targetBean.getClickInterval());
            //按钮点击事件
            holder.rowView.setOnClickListener(new TargetClickListener(this, position, item));
        }
        return rootView;
    }
}
