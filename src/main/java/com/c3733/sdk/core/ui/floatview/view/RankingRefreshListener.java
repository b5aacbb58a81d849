package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.support.v4.e.x;

/**
 * Pull-to-refresh hook; a() reloads the ranking list.
 */
final class RankingRefreshListener implements x {
    private RankingFloatView rankingView;

    RankingRefreshListener(RankingFloatView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void a() {
        rankingView.reload();
    }
}
