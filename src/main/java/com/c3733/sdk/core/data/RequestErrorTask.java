package com.c3733.sdk.core.data;

import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * Runs on the main thread after a request failed: the loading dialog goes away.
 */
final class RequestErrorTask implements Runnable {

    private PostRequest request;

    RequestErrorTask(PostRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        LoadingDialogManager.hideLoading();
    }
}
