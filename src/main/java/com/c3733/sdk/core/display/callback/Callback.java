/*
 * A callback that receives one result typed as plain Object.
 */
package com.c3733.sdk.core.display.callback;

public interface Callback {
    void onResult(Object result);
}
