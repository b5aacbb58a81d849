package com.c3733.sdk.core.support.v4.widget;

/**
 * The pull-to-refresh listener: onRefresh() runs when the user pulls to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
