package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.model2.PlanBean;

public interface PlanDialogCallback {
    void onDismiss();

    void onNameToggled(String name, boolean isChecked);

    void onPlanToggled(PlanBean planBean, boolean isChecked);

    void onPlanAdded(PlanBean planBean);
}
