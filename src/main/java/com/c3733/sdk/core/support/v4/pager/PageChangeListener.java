package com.c3733.sdk.core.support.v4.pager;

import com.c3733.sdk.core.support.v4.view.OnPageChangeListener;

/**
 * The pager's page-change listener for tab strips: the selected page is the selected tab.
 */
public interface PageChangeListener extends OnPageChangeListener {
    void onTabSelected(int position);

    @Override
    default void onPageSelected(int position) {
        onTabSelected(position);
    }
}
