package com.c3733.sdk.core.data;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.util.Logger;

/**
 * Hands a request's outcome from its thread to the callback on the main thread.
 */
final class ResponseHandler {

    private final ApiCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;

    ResponseHandler(ApiCallback callback) {
        this.callback = callback;
    }

    final void setUrl(String url) {
        this.url = url;
    }

    final void post(Runnable task) {
        handler.post(task);
    }

    final void onError(final int code, final String msg) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(code, msg);
                }
            });
        }
    }

    /**
     * A result that was never sent (no network) fails with its message.
     */
    final void onResult(LoginResult result) {
        onError(result.getCode(), result.getMsg());
    }

    final void onSuccess(final String result) {
        Logger.debug("response", url + " " + result);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }
}
