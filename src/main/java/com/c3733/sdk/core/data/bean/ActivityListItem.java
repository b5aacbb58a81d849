package com.c3733.sdk.core.data.bean;

import org.json.JSONObject;

/**
 * One notice of the game's activity list (ActivityManager.loadList): the page it shows.
 */
public final class ActivityListItem {
    public String url;

    /**
     * A null object leaves url null.
     */
    public ActivityListItem(JSONObject obj) {
        if (obj != null) {
            url = obj.optString("url");
        }
    }
}
