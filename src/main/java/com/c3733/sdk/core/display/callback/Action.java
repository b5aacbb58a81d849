/*
 * A callback that takes no arguments and returns nothing.
 */
package com.c3733.sdk.core.display.callback;

public interface Action {
    void run();
}
