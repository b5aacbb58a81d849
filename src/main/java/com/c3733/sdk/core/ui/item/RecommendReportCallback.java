/*
 * Receives the result of a tool usage report. Success is ignored and failure goes to the
 * HttpCallback default, so a report's outcome never changes the card.
 */
package com.c3733.sdk.core.ui.item;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

final class RecommendReportCallback extends HttpCallback {

    private RecommendItemView card;

    RecommendReportCallback(RecommendItemView card) {
        this.card = card;
    }

    @Override
    public void onSuccess(ApiResponse data) {}

    @Override
    public void onFailure(int errno, String errmsg) {
        super.onFailure(errno, errmsg);
    }
}
