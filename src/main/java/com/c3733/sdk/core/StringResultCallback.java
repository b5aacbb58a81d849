/*
 * HTTP callback whose string success is left to HttpCallback.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.data.HttpCallback;

final class StringResultCallback
        extends HttpCallback {
    @Override
    public final void onSuccess(String str) {
        super.onSuccess(str);
    }
}
