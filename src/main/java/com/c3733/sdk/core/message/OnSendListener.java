package com.c3733.sdk.core.message;

public interface OnSendListener {
    /**
     * How a sent message went: code 1 when the cloud host took it, with its answer.
     */
    default void onSendResult(int code, String message) {
    }
}
