package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

/**
 * The player's profile fetched again when the message centre closes: on success the Mine tab
 * shows it.
 */
public final class RefreshCallback extends HttpCallback {
    private FloatContainer container;

    RefreshCallback(FloatContainer container) {
        this.container = container;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            container.refresh();
        }
    }
}
