/*
 * Reads a link text, URL, action code and page name from an API response, so it needs a non-null
 * response.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.data.ApiResponse;

public final class WebLink {
    public String text;
    public String webUrl;
    private int actionCode;
    private String webPage;

    public WebLink(ApiResponse resp) {
        this.text = resp.getString("text");
        this.webUrl = resp.getString("web_url");
        this.actionCode = resp.getInt("action_code");
        this.webPage = resp.getString("web_page");
    }
}
