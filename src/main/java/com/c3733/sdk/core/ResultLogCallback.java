/*
 * Wraps the raw JSON reply in a ResponseParser, logs it, and shows an UpdateDialog on CoreApi's
 * activity only when the parsed content is non-empty.
 */
package com.c3733.sdk.core;

import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.screenrecord.utils.ResponseParser;
import com.c3733.sdk.core.ui.floatview.dialog.UpdateDialog;

final class ResultLogCallback extends HttpCallback {

    @Override
    public final void onSuccess(String json) {
        ResponseParser parser = new ResponseParser(new ApiResponse(json));
        Log.i("Ghunt", "onSuccess: " + json);
        // An empty content field means there is nothing to show, so no dialog is created.
        if(!TextUtils.isEmpty(parser.content)) {
            new UpdateDialog(CoreApi.getCoreApi().activity).setData(parser).show();
        }
    }
}
