package com.c3733.sdk.core.support.v4.pager;

import com.c3733.sdk.core.support.v4.d.aa;

/**
 * The pager's page-change listener ({@link aa}) for tab strips: the selected page is the selected
 * tab.
 */
public interface PageChangeListener extends aa {
    void onPageScrolled(int position, float offset);

    void onTabSelected(int position);

    @Override
    default void a(int position, float offset) {
        onPageScrolled(position, offset);
    }

    @Override
    default void a_(int position) {
        onTabSelected(position);
    }
}
