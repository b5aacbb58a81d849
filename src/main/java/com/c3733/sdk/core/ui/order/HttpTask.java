package com.c3733.sdk.core.ui.order;

/**
 * Listener of the feedback list (RebateListPanel.setListener): told how many feedback rows the
 * list holds after each load.
 */
public interface HttpTask {
    void showCount(int count);
}
