package com.c3733.sdk.core.support.v4.pager;

import android.content.Context;

import com.c3733.sdk.core.support.v4.view.ViewPager;

/**
 * The same pager as {@link ViewPager}, under the name the order tabs use.
 */
public class TabPager extends ViewPager {
    public TabPager(Context context) {
        super(context);
    }

    /**
     * The page shown now (getCurrentItem), under the name the message centre uses.
     */
    public int currentIndex() {
        return getCurrentItem();
    }
}
