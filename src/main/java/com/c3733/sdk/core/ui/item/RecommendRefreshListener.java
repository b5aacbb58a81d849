/*
 * Forwards pull-to-refresh gestures to the page's loadData, which requests the toolbox again
 * without the loading dialog.
 */
package com.c3733.sdk.core.ui.item;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class RecommendRefreshListener implements OnRefreshListener {

    private RecommendPageView page;

    RecommendRefreshListener(RecommendPageView page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.loadData();
    }
}
