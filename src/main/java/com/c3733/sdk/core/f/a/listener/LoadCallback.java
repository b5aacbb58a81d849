package com.c3733.sdk.core.f.a.listener;

public interface LoadCallback {
    void onLoad();
}
