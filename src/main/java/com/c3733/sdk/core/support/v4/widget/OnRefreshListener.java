package com.c3733.sdk.core.support.v4.widget;

import com.c3733.sdk.core.support.v4.e.x;

/**
 * The pull-to-refresh listener ({@link x}) under a readable method name.
 */
public interface OnRefreshListener extends x {
    void onRefresh();

    @Override
    default void a() {
        onRefresh();
    }
}
