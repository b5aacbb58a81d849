package com.c3733.sdk.core.ui.login2.dialog;

/**
 * Told when the sub-account dialog has done its work (the sub-account exists at the platform).
 */
public interface RankingDialogCallback {

    void onComplete();
}
