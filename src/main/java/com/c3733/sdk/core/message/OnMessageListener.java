package com.c3733.sdk.core.message;

public interface OnMessageListener {
    /**
     * A message from the cloud host (a JSON text).
     */
    default void onMessage(String message) {
    }
}
