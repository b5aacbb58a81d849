package com.c3733.sdk.core.support.v4.e;

/**
 * Pull-to-refresh listener of {@link p}: a() runs when the user pulls to refresh.
 */
public interface x {
    void a();
}
