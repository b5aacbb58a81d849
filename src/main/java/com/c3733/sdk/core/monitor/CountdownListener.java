/*
 * Callback that gets the remaining whole seconds of a countdown, then 0 when it finishes or is
 * stopped.
 */
package com.c3733.sdk.core.monitor;

public interface CountdownListener {

    void onCountdown(int seconds);
}
