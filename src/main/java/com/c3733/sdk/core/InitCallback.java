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
        // Both outcomes call this with false first. Success also calls access$1100 with true, and
        // starts tracking only when access$1300 returns false.
        CoreApi.access$800(api, false);
        api.initFailure();
        SDKUtil.initFailure(msg);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        CoreApi.access$800(api, false);
        CoreApi.access$1100(api, true);
        if (!CoreApi.access$1300(api)) {
            SDKUtil.initSuccess();
            ApiClient.initTracking(new InitSuccessCallback(this));
        }
    }
}
