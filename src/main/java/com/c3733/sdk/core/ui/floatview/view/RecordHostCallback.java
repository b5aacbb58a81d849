package com.c3733.sdk.core.ui.floatview.view;

import android.content.Context;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;

/**
 * The reply to the nickname dialog: the reply's message is shown; on success the profile is
 * fetched again and the account rows show the new nickname.
 */
public final class RecordHostCallback extends HttpCallback {
    private ItemClickListener owner;

    RecordHostCallback(ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        CommonUtils.showToast(response.getMessage());
        if (response.isSuccess()) {
            Context context = owner.owner.getContext();
            ApiClient.fetchUserInfo(context, new RecordReloadCallback(owner.owner));
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        CommonUtils.showToast(msg);
    }
}
