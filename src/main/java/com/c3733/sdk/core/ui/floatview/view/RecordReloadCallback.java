package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;

/**
 * The profile fetched after a nickname change: the account rows are rebuilt from it.
 */
final class RecordReloadCallback extends HttpCallback {
    private RecordListView owner;

    RecordReloadCallback(RecordListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        if (response.isSuccess()) {
            owner.loadRecords();
        }
    }
}
