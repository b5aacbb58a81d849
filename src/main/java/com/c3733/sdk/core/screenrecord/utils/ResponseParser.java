package com.c3733.sdk.core.screenrecord.utils;

import com.c3733.sdk.core.data.ApiResponse;

/**
 * Update-check reply: the update notes and the download URL, read from the reply's data.
 */
public final class ResponseParser {
    public String content;
    public String url;

    public ResponseParser(ApiResponse response) {
        this.content = response.getString("content");
        this.url = response.getString("url");
    }
}
