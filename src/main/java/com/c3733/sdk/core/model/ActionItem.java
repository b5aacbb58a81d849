/*
 * Parses one action entry from JSON into its numeric action code and display texts; a null object
 * leaves action at 0 and the strings null.
 */
package com.c3733.sdk.core.model;

import org.json.JSONObject;

public final class ActionItem {
    public int action;
    public String title;
    public String icon;
    public String rightText;

    public ActionItem(JSONObject obj) {
        if (obj != null) {
            this.action = obj.optInt("action");
            this.title = obj.optString("title");
            this.icon = obj.optString("icon");
            this.rightText = obj.optString("right_text");
        }

    }
}
