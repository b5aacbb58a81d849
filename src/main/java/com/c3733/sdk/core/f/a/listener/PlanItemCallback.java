package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.model2.PlanBean;

public interface PlanItemCallback {
    void onPlanSelected(PlanBean planBean, int position);
}
