package com.c3733.sdk.core.data;

import com.c3733.sdk.core.strings.UiStrings;

/**
 * Receives the outcome of one request on the main thread. The raw reply is parsed here; a reply
 * that isn't JSON goes to onFailure with code -1.
 */
public abstract class ApiCallback {

    public void onSuccess(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.json == null) {
            onFailure(-1, UiStrings.dataExceptionText);
        } else {
            onSuccess(response);
        }
    }

    public abstract void onSuccess(ApiResponse response);

    public abstract void onFailure(int code, String msg);
}
