package com.c3733.sdk.core.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of the pager ({@link ViewPager}): the pager asks it
 * to create the pages near the current one and to drop the others.
 */
public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /**
     * Creates the page at position inside container and returns the object that stands for it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Removes the page at position, given by the object instantiateItem returned for it.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Whether view is the page behind object.
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Tells the pager the pages changed, so it creates or drops pages again.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
