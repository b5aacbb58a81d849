/*
 * Holds one titled section of an article; the constructor needs a non-null object.
 */
package com.c3733.sdk.core.model;

import org.json.JSONObject;

public final class TitleInfo {
    public String title;
    public String content;

    public TitleInfo(JSONObject obj) {
        this.title = obj.optString("title");
        this.content = obj.optString("content");
    }


}
