/*
 * Lists PlanBean items, building each row from a PlanRowView and wiring its apply, edit and delete
 * buttons to small listener classes. Those listeners read the package-visible selectionListener
 * and operationListener fields at click time. Callbacks set after rows are bound therefore still
 * take effect.
 */
package com.c3733.sdk.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.f.a.listener.ItemChangeCallback;
import com.c3733.sdk.core.f.a.listener.PlanDialogCallback;
import com.c3733.sdk.core.script.ui2.PlanRowView;

import java.util.List;

public final class PlanAdapter extends ArrayAdapter {

    PlanDialogCallback selectionListener;
    ItemChangeCallback operationListener;
    private Context context;

    public PlanAdapter(Context context, int textViewResourceId, List objects) {
        // textViewResourceId is not passed on; 0 goes to ArrayAdapter, and getView builds its rows
        // itself.
        super(context, 0, objects);
        this.context = context;
    }

    //设置方案选择监听器
    public final void setSelectionListener(PlanDialogCallback listener) {
        this.selectionListener = listener;
    }

    //设置列表操作监听器
    public final void setOperationListener(ItemChangeCallback listener) {
        this.operationListener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PlanItemHolder holder;
        PlanBean planBean = (PlanBean) getItem(position);
        // First use of a row builds its views and caches them in a holder on the root view's tag;
        // recycled rows read the holder back.
        if (convertView == null) {
            holder = new PlanItemHolder();
            PlanRowView rowView = new PlanRowView(context);
            holder.deleteButton = rowView.getDeleteText();
            holder.nameView = rowView.getAutoCheckText();
            holder.applyButton = rowView.getEnableText();
            holder.editButton = rowView.getSettingsText();
            convertView = rowView.getRootView();
            //关联根view和viewHolder
            convertView.setTag(holder);
        } else {
            //直接获取
            holder = (PlanItemHolder) convertView.getTag();
        }
        //更新ui
        if (planBean != null) {
            // A null item leaves the recycled row's previous name in place.
            holder.nameView.setText(planBean.planName);
        }
        //按钮点击事件
        holder.applyButton.setOnClickListener(new PlanApplyClickListener(this, planBean));
        // All three listeners are replaced on every bind, so a recycled row acts on the plan it
        // now shows, not the one it was built for.
        holder.editButton.setOnClickListener(new PlanEditClickListener(this, planBean));
        holder.deleteButton.setOnClickListener(new PlanDeleteClickListener(this, planBean));
        return convertView;
    }

}
