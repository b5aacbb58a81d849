package com.c3733.sdk.core.f.a.listener;

/**
 * 接口：文本提交
 */
public interface TextInputCallback {
    void submit(String packageName, String planName, String name);
}
