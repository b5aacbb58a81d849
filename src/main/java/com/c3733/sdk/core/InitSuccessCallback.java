/*
 * HTTP callback that InitCallback passes to ApiClient.initTracking after a successful init. String
 * success is left to HttpCallback.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.data.HttpCallback;

final class InitSuccessCallback
        extends HttpCallback {
    private InitCallback initCallback;

    InitSuccessCallback(InitCallback c) {
        initCallback = c;
    }

    @Override
    public final void onSuccess(String str) {
        super.onSuccess(str);
    }
}
