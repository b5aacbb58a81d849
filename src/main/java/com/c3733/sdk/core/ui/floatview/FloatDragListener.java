/*
 * Callbacks a draggable floating view sends to its controller when it is touched, moved, released,
 * dismissed or left idle.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.View;

/**
 * 悬浮面板拖拽监听
 * 处理悬浮按钮的拖拽、吸附和自动隐藏逻辑
 */
public interface FloatDragListener {

    void onDragStart(View view);

    void onDragMove(View view, int x, int y);

    void onDragEnd(View view);

    void onTouchUp(View view);

    void onMenuReleased(View view);

    void onDismissed(View view);

    void onIdleTimeout();

    void postReposition(View view);
}
