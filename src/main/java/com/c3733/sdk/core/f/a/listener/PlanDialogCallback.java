package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.model2.PlanBean;

public interface PlanDialogCallback {
    void onAddPlanClicked();

    void savePlanConfig(String config, boolean isNew);

    void onPlanUpdated(PlanBean planBean, boolean isChecked);

    void onPlanConfirmed(PlanBean planBean);
}
