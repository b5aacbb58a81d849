/*
 * One message parsed from JSON, taking the icon from "gamepic", the body from "desc" and the time
 * from "create_time"; a null object leaves every field at its default, and toString omits type,
 * extra and classId.
 */
package com.c3733.sdk.core.data;

import org.json.JSONObject;

/**
 * 消息
 */
public class MessageBean {
    public String iconUrl;
    public String title;
    public long time;
    public String content;
    public boolean read;
    public String id;
    public String type;
    public String extra;
    public String classId;

    public MessageBean(JSONObject json) {
        if (json != null) {
            iconUrl = json.optString("gamepic");
            title = json.optString("title");
            content = json.optString("desc");
            time = json.optLong("create_time");
            // Unlike the other fields, a missing "read" key gives true, so a message counts as
            // read unless the server sends false.
            read = json.optBoolean("read", true);
            id = json.optString("id");
            type = json.optString("type");
            extra = json.optString("extra");
            classId = json.optString("classid");
        }
    }

    @Override
    public String toString() {
        return "BeanMessage{" +
                "iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", time=" + time +
                ", content='" + content + '\'' +
                ", read=" + read +
                ", id='" + id + '\'' +
                '}';
    }
}
