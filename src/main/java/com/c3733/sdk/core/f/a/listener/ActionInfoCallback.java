package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.script.ui.PointItemView;

public interface ActionInfoCallback {
    void handleActionInfo(PointItemView pointItemView);
}
