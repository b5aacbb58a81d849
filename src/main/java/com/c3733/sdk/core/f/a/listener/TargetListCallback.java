package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.model2.TargetBean;

import java.util.List;

public interface TargetListCallback {
    void onRefresh();

    void onClear();

    void onTargetRemoved(TargetBean targetBean);

    void onTargetToggled(boolean isChecked, TargetBean targetBean);

    void onEnabledChanged(boolean isEnabled);

    void onTargetAdded(TargetBean targetBean);

    List getItems();
}
