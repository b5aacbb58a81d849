package com.c3733.sdk.core.support.v4.view;

import com.c3733.sdk.core.support.v4.d.aa;

/**
 * The pager's page-change listener ({@link aa}) under readable method names.
 */
public interface OnPageChangeListener extends aa {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);

    @Override
    default void a(int position, float offset) {
        onPageScrolled(position, offset);
    }

    @Override
    default void a_(int position) {
        onPageSelected(position);
    }
}
