package com.c3733.sdk.core.ui.login2.picker;

import com.c3733.sdk.core.model.Account;

/**
 * Hears which saved account the player picked from the list of accounts on this device.
 */
public interface PickerListener {

    void onAccountPicked(Account account);
}
