package com.c3733.sdk.listener;

/**
 * The game hears here whether the SDK started.
 */
public interface OnInitListener {

    void initSuccess();

    void initFailure(String msg);
}
