/*
 * HTTP callback whose success handler only defers to the base HttpCallback behaviour and adds
 * nothing of its own.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

final class PassthroughCallback extends HttpCallback {

    private CoreApi api;

    PassthroughCallback(CoreApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        super.onSuccess(response);
    }
}
