package com.c3733.sdk.core.ui.item;

import com.c3733.sdk.core.support.v4.e.x;

final class RecommendRefreshListener implements x {

    private RecommendPageView page;

    RecommendRefreshListener(RecommendPageView page) {
        this.page = page;
    }

    /**
     * Pull-to-refresh reloads the page. RecommendLoadCallback.onSuccess stops the spinner.
     */
    @Override
    public void a() {
        page.loadData();
    }
}
