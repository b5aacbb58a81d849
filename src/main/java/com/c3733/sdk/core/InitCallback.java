package com.c3733.sdk.core;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.utils.SDKUtil;

/**
 * Result handler for the init request.
 */
final class InitCallback extends HttpCallback {

    private CoreApi api;

    InitCallback(CoreApi c) {
        api = c;
    }

    @Override
    public final void onFailure(int code, String msg) {
        // Both outcomes call this with false first. Success also calls setInited with true, and
        // starts tracking only when markInitReported returns false.
        CoreApi.setIniting(api, false);
        api.initFailure();
        SDKUtil.initFailure(msg);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        CoreApi.setIniting(api, false);
        CoreApi.setInited(api, true);
        if (!CoreApi.markInitReported(api)) {
            SDKUtil.initSuccess();
            ApiClient.initTracking(new InitSuccessCallback(this));
        }
    }
}
