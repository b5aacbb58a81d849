package com.c3733.sdk.core.support.v4.view;

import android.content.Context;

import com.c3733.sdk.core.support.v4.d.S;
import com.c3733.sdk.core.support.v4.d.aa;

/**
 * The pager ({@link S}) with readable setter names.
 */
public class RequestJson extends S {
    public RequestJson(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        a(adapter);
    }

    public void setOnPageChangeListener(aa listener) {
        a(listener);
    }

    public void setCurrentItem(int item) {
        a(item);
    }

    public int getCurrentItem() {
        return c();
    }

    public void setOffscreenPageLimit(int limit) {
        b(limit);
    }
}
