package com.c3733.sdk.core;

/**
 * The sub-account the player entered the game with. A non-empty id is reported to the game as
 * mem_id instead of the account's own id.
 */
public final class SubAccountManager {

    private static final SubAccountManager instance = new SubAccountManager();

    public String subAccountId;

    private SubAccountManager() {
    }

    public static SubAccountManager getInstance() {
        return instance;
    }
}
