package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;

public interface PlanSelectCallback {
    void onIndexSelected(int index);

    void onItemAction(int position, BackgroundFactory backgroundFactory);
}
