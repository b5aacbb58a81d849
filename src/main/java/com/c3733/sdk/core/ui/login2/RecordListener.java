package com.c3733.sdk.core.ui.login2;

import com.c3733.sdk.core.model.UserAccount;

/**
 * A page listing the player's sub-accounts: its rows report taps here, and the page hears its own
 * lifecycle.
 */
public interface RecordListener {

    /** A row's own action (e.g. edit), by position. */
    void onAccountClick(int position);

    /** The player chose this sub-account. */
    void onAccountSelected(UserAccount account);

    void onShow();

    void onHide();

    /** True when the page handled Back itself. */
    boolean onBackPressed();

    void onPause();

    void onResume();

    /** Loads the list again. */
    void reload();
}
