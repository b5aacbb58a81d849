package com.c3733.sdk.core.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the settings list when the account changed (a phone bound or unbound, a real name
 * given), so the rows show the new state.
 */
final class AccountRefreshReceiver extends BroadcastReceiver {
    private SettingsPage page;

    AccountRefreshReceiver(SettingsPage page) {
        this.page = page;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        page.refreshData();
    }
}
