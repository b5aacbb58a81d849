package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.ToolItem;
import com.c3733.sdk.core.ui.adapter2.FloatItemAdapter;

import org.json.JSONArray;

/**
 * The Mine tab's tool grid: fills it from the tool list reply (list[] of tools). A tapped card
 * acts by its action code (RecommendItemClickListener).
 */
final class ToolListHandler extends HttpCallback {
    private FloatContainer owner;

    ToolListHandler(FloatContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            owner.toolItems.clear();
            JSONArray list = response.getJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    owner.toolItems.add(new ToolItem(list.optJSONObject(i)));
                }
            }
            owner.sceneView = new FloatItemAdapter(owner.getContext(),
                    (com.c3733.sdk.core.ui.floatview.FloatPanel) owner.floatConfig, owner, owner.toolItems);
            owner.bottomGrid.setAdapter(owner.sceneView);
        }
    }
}
