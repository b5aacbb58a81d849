/*
 * Pager adapter over a list of ready-made views. instantiateItem attaches the view at a position
 * to the container and returns that view as the page key, and destroyItem detaches the view at
 * that position. isViewFromObject compares by identity, which holds because each key is the view
 * itself.
 */
package com.c3733.sdk.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.c3733.sdk.core.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {

    private List views;

    public ViewPagerAdapter() {
        this.views = new ArrayList();
    }

    public ViewPagerAdapter(List views) {
        // The given list is kept by reference, so the caller's later changes to it reach the
        // pager.
        this.views = views;
    }

    public ViewPagerAdapter(View... views) {
        this.views = new ArrayList();
        Collections.addAll(this.views, views);
    }

    @Override
    public final int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    public final void addView(View view) {
        // Null views are ignored. A non-null one is appended, and the pager is told its data
        // changed.
        if (view != null) {
            views.add(view);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
