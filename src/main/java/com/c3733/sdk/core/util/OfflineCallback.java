package com.c3733.sdk.core.util;

/**
 * Told by PostRunnable.handleUrl which URL the web view is to load next; "" when the page is to
 * go back to its own URL.
 */
public interface OfflineCallback {

    void onResult(String url);
}
