package com.c3733.sdk.core.ui.order;

/**
 * The feedback list's listener (HttpTask) under the name the message centre's tab text uses
 * (BadgeTextListener): the same showCount(int).
 */
public interface CountListener extends HttpTask {
}
