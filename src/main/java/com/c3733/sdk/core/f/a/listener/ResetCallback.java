package com.c3733.sdk.core.f.a.listener;

public interface ResetCallback {
    /**
     * 重置
     */
    void onReset();
}
