/*
 * Receives the plan chosen in plan selection and reports it through the clicked card as type 1,
 * with tool id 0, the plan index and plan name.
 */
package com.c3733.sdk.core.ui.item;

import com.c3733.sdk.core.f.a.listener.PlanItemCallback;
import com.c3733.sdk.core.model2.PlanBean;

final class RecommendPayCallback implements PlanItemCallback {

    private RecommendItemClickListener clickListener;

    RecommendPayCallback(RecommendItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onPlanSelected(PlanBean info, int planIndex) {
        clickListener.card.reportClick(0, 1, planIndex, info.planName);
    }
}
