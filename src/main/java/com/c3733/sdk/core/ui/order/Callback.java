/*
 * Declares a single no-argument, no-result action for implementers to run when invoke is called.
 */
package com.c3733.sdk.core.ui.order;

public interface Callback {
    void invoke();
}
