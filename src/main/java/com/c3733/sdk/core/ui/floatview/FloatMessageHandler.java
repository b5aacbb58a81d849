/*
 * Delayed-message target that collapses the floating ball once it has sat idle.
 */
package com.c3733.sdk.core.ui.floatview;

import android.os.Handler;
import android.os.Message;

/**
 * 悬浮按钮自动隐藏消息处理
 * 处理隐藏消息以自动折叠悬浮按钮
 */
final class FloatMessageHandler extends Handler {
    private FloatViewController owner;

    FloatMessageHandler(FloatViewController owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // Collapse is skipped while a tip text exists or the coupon bubble is visible, which keeps
        // the ball open beside them.
        if (this.owner.floatButton != null && this.owner.tipText == null && !this.owner.isCouponShowing()) {
            this.owner.floatButton.collapse();
        }
    }
}
