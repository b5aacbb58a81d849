/*
 * Retry handler for RankingRequestCallback's dialog: confirm calls reload to request the list
 * again, and cancel leaves the page as it is.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class RankingRetryCallback implements DialogCallback {
    private RankingFloatView rankingView;

    RankingRetryCallback(RankingFloatView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void onConfirm() {
        this.rankingView.reload();
    }

    @Override
    public final void onCancel() {
    }
}
