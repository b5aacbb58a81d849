/*
 * Set on RankingFloatView's list in initData; the reload goes through loadRanking, and the request
 * callback stops the spinner on either outcome.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

/**
 * Pull-to-refresh hook; onRefresh() reloads the ranking list.
 */
final class RankingRefreshListener implements OnRefreshListener {
    private RankingFloatView rankingView;

    RankingRefreshListener(RankingFloatView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void onRefresh() {
        rankingView.reload();
    }
}
