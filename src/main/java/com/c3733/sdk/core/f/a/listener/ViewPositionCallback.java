package com.c3733.sdk.core.f.a.listener;

import android.view.View;

public interface ViewPositionCallback {
    void onViewPositioned(View view, int x, int y);
}
