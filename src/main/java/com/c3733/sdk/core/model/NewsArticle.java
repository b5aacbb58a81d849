/*
 * Parses a news article JSON object into text fields and a list of titled sections. A null object
 * leaves every field null, including titleInfo.
 */
package com.c3733.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsArticle {
    public String title;
    public String coverImage;
    public String termsCondition;
    public List titleInfo;
    private String blurb;
    public String videoUrl;
    public String content;

    public NewsArticle(JSONObject obj) {
        if (obj != null) {
            this.title = obj.optString("title");
            this.coverImage = obj.optString("cover_image");
            this.termsCondition = obj.optString("terms_condition");
            this.blurb = obj.optString("blurb");
            this.videoUrl = obj.optString("video_url");
            this.content = obj.optString("content");
            // titleInfo is null in a freshly built object, so a new list is created here and then
            // cleared before filling.
            if (this.titleInfo == null) {
                this.titleInfo = new ArrayList();
            }

            this.titleInfo.clear();
            JSONArray titleInfoArray = obj.optJSONArray("title_info");
            if (titleInfoArray != null) {
                // Sections keep the order of the "title_info" array, and a missing array leaves
                // the list empty.
                for(int i = 0; i < titleInfoArray.length(); ++i) {
                    JSONObject titleInfoObject = titleInfoArray.optJSONObject(i);
                    TitleInfo titleInfo = new TitleInfo(titleInfoObject);
                    this.titleInfo.add(titleInfo);
                }
            }
        }

    }

}
