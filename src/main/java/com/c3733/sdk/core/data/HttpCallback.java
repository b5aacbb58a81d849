package com.c3733.sdk.core.data;

/**
 * An ApiCallback that ignores what it isn't given a body for.
 */
public class HttpCallback extends ApiCallback {

    @Override
    public void onSuccess(ApiResponse response) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
