package com.c3733.sdk.core.support.v4.view;

/**
 * The pager's page-change listener: onPageScrolled(position, offset) while the pages scroll
 * (position is the page at the left edge, offset 0..1 how far the next one has come in),
 * onPageSelected(position) when a new page is selected.
 */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);
}
