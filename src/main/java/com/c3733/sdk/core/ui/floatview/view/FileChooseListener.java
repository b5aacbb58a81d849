package com.c3733.sdk.core.ui.floatview.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.c3733.sdk.core.ImageSelectListener;
import com.c3733.sdk.core.SelectImageActivity;

/**
 * Starts the page's file picker from SelectImageActivity and gives the page what was picked; a
 * failure or a cancel gives it nothing, so the page's input is free again.
 */
final class FileChooseListener implements ImageSelectListener {
    private ValueCallback<Uri[]> callback;
    private WebChromeClient.FileChooserParams params;

    FileChooseListener(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void select(Activity activity) {
        Intent intent = params.createIntent();
        activity.startActivityForResult(intent, SelectImageActivity.REQ_FILE);
    }

    @Override
    public final void onFailure() {
        callback.onReceiveValue(null);
    }

    @Override
    public final void onResult(int resultCode, Intent data) {
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }
}
