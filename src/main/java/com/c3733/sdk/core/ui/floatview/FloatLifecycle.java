/*
 * Show, resume and tear-down calls for a floating button host.
 */
package com.c3733.sdk.core.ui.floatview;

/**
 * 悬浮面板生命周期管理
 * 控制悬浮按钮的显示、恢复和销毁
 */
public interface FloatLifecycle {
    void show();

    void destroy();

    void resume();
}
