/*
 * Handles each page response for RecordDialog: it stops the refresh indicator, then merges the
 * returned items into the dialog's records, rolling page back by one whenever the request or the
 * parsing fails.
 */
package com.c3733.sdk.core.screenrecord.dialog;

import android.text.TextUtils;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.screenrecord.video.VideoItem;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class VideoListResponseHandler extends HttpCallback {

    private RecordDialog dialog;

    VideoListResponseHandler(RecordDialog rd) {
        dialog = rd;
    }

    @Override
    public final void onFailure(int errCode, String message) {
        // Undoes the increment made by load-more, so the same page is requested next time.
        dialog.page--;
        dialog.listView.finishRefresh();
        CommonUtils.showToast(message);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        dialog.listView.finishRefresh();

        if (response.isSuccess()) {
            try {
                JSONArray arr = response.getJsonArray("list");
                if (arr != null) {
                    int n = arr.length();
                    // An empty page shows the end-of-list view, but the list is still rebuilt
                    // below.
                    if (n == 0) { //到末尾了
                        dialog.listView.showEmpty();
                    }
                    List rl = new ArrayList();
                    // Pages after the first keep the earlier records: with 10 shown and 5 new
                    // items on page 2, the adapter gets a new list of 15.
                    if (dialog.page != 1) {
                        rl.addAll(dialog.records);
                    }
                    for (int i = 0; i < n; i++) {
                        rl.add(new VideoItem(arr.getJSONObject(i)));
                    }
                    dialog.records = rl;
                    dialog.adapter.setItems(rl);
                }
            } catch (JSONException e) {
                Logger.logStackTrace(e);
                // Any items parsed so far are dropped, because records is replaced only after the
                // whole array has been read.
                dialog.page--;
            }
        } else {
            String msg = response.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showToast(msg);
            }
            dialog.page--;
        }
    }
}
