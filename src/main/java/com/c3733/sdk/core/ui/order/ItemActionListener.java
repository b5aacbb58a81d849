package com.c3733.sdk.core.ui.order;

/**
 * 项目事件处理接口
 */
public interface ItemActionListener {
    /**
     * 操作按钮点击
     */
    void onPrimaryAction();

    /**
     * 文字区域点击
     */
    void onSecondaryAction();

}
