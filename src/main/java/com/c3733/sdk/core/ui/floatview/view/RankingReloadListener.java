/*
 * Handed to RankingDialog by the footer button; when the dialog completes, it requests the
 * sub-account list again, refreshing the page.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.ui.login2.dialog.RankingDialogCallback;

final class RankingReloadListener implements RankingDialogCallback {
    private RankingFloatView rankingView;

    RankingReloadListener(RankingFloatView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void onComplete() {
        rankingView.loadRanking();
    }
}
