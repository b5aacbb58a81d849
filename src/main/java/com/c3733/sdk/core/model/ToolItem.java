/*
 * Parses a tool entry from JSON: its id, titles, images, an action code and whether login is
 * needed. A null object leaves numbers at 0, flags false and strings null.
 */
package com.c3733.sdk.core.model;

import org.json.JSONObject;

public final class ToolItem {
    public int id;
    public String title;
    public String ftitle;
    public String icon;
    public String bgImg;
    public int actionCode;
    public boolean needLogin;
    private int toolViewType;
    private String extra;
    private String content;

    public ToolItem(JSONObject obj) {
        if (obj != null) {
            this.id = obj.optInt("id");
            this.title = obj.optString("title");
            this.ftitle = obj.optString("ftitle");
            this.icon = obj.optString("icon");
            this.bgImg = obj.optString("bg_img");
            this.actionCode = obj.optInt("action_code");
            // The login flag comes from the camel-case key "isNeedLogin", and optBoolean gives
            // false when it is absent.
            this.needLogin = obj.optBoolean("isNeedLogin");
            this.toolViewType = obj.optInt("toolViewType");
            this.extra = obj.optString("extra");
            this.content = obj.optString("content");
        }

    }
}
