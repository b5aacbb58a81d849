package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.model2.TargetBean;

public interface PlanEditCallback {
    void onStart();

    void onStop();

    void onTargetChanged(TargetBean targetBean);
}
