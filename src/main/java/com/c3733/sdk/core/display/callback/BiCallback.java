/*
 * A callback that receives two results typed as plain Object.
 */
package com.c3733.sdk.core.display.callback;

public interface BiCallback {
    void onResult(Object result1, Object result2);
}
