package com.c3733.sdk.core.f.a.listener;

import com.c3733.sdk.core.f.a.model.BackgroundFactory;

/**
 * 接口：监听执行工作项添加、删除
 */
public interface ItemChangeCallback {
    void onFinish();

    void onItemAdded(BackgroundFactory backgroundFactory);

    void onItemRemoved(BackgroundFactory backgroundFactory);
}
