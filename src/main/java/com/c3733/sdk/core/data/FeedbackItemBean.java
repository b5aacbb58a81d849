/*
 * One feedback entry or reply parsed from JSON; a null object leaves the strings null and read at
 * 0, missing keys give "" and 0, and toString prints only content, type and detail type.
 */
package com.c3733.sdk.core.data;

import org.json.JSONObject;

/**
 * 反馈信息
 */
public class FeedbackItemBean {
    public String content;      //反馈/回复内容
    public String typeName;    //反馈类型
    public String pushContent;    //反馈详细类型
    public String gameName;    //游戏信息
    public int read;    //已读标记

    public FeedbackItemBean(JSONObject json) {
        if (json != null) {
            typeName = json.optString("type_name");
            pushContent = json.optString("push_content");
            content = json.optString("content");
            gameName = json.optString("game_name");
            read = json.optInt("read");
        }
    }

    @Override
    public String toString() {
        return "BeanFeedback{" +
                "content='" + content + '\'' +
                ", typeName='" + typeName + '\'' +
                ", pushContent='" + pushContent + '\'' +
                '}';
    }
}
