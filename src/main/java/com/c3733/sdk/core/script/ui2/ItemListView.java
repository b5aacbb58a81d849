package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.widget.ListView;

import com.c3733.sdk.core.f.a.listener.ItemChangeCallback;
import com.c3733.sdk.core.f.a.model.BackgroundFactory;
import com.c3733.sdk.core.f.a.model.Dimens;
import com.c3733.sdk.core.f.a.util.PlanStorage;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.ui.adapter.PlanAdapter;

import java.util.ArrayList;

/**
 * List of the saved plans, one PlanRowView each. 启用 goes to the auto-clicker's controller; 设置,
 * 删除 and the finish after 启用 go to the item change callback.
 */
public final class ItemListView extends ListView {
    private PlanAdapter adapter;

    public ItemListView(Context context) {
        super(context);
        // Transparent gaps between the rounded rows.
        setDivider(BackgroundFactory.createStrokedBackground(0, 0x00000000, false, 0));
        setDividerHeight(Dimens.SIZE_10);
        setPadding(0, Dimens.SIZE_10, 0, 0);
        adapter = new PlanAdapter(context, 0, new ArrayList());
        adapter.setSelectionListener(AppConfig.getInstance());
        setAdapter(adapter);
        reloadItems();
    }

    /**
     * Reloads the plans from storage and redraws the rows.
     */
    public final void reloadItems() {
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll(PlanStorage.getInstance().loadPlans(getContext()));
        adapter.notifyDataSetChanged();
    }

    public final void setItemChangeCallback(ItemChangeCallback callback) {
        adapter.setOperationListener(callback);
    }
}
