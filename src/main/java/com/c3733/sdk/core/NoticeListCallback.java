package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.ActivityManager;
import com.c3733.sdk.core.widget.dialog.NoticeDialogView;

import java.util.List;

/**
 * The game's activity list, asked for when the player enters the game: ActivityManager keeps it,
 * and the notice shows its pages once a day until the player confirms it.
 */
final class NoticeListCallback extends HttpCallback {

    private Activity activity;

    NoticeListCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        ActivityManager.getInstance().loadList(response);
        List items = ActivityManager.getInstance().getListItems();
        if (items != null && !items.isEmpty() && SDKConfig.shouldShowActivity()) {
            new NoticeDialogView(activity).setListener(new BooleanConfirmCallback()).show();
        }
    }
}
