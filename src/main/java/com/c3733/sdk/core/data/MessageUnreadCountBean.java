/*
 * Parses unread counts for feedback ("fk") and notices ("tz") from a JSON string, and hosts two
 * static address helpers built on the API base.
 */
package com.c3733.sdk.core.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息未读数
 */
public class MessageUnreadCountBean {
    public int feedbackCount;
    public int noticeCount;

    public MessageUnreadCountBean(String jsonString) {
        JSONObject json = null;
        try {
            // Text that is not a JSON object is rethrown unchecked, so a bad reply fails the
            // caller instead of giving zero counts.
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Missing keys give 0.
        feedbackCount = json.optInt("fk");
        noticeCount = json.optInt("tz");
    }

    public static String getLoginUrl() {
        return FloatContainer.getInstance().getApiUrl() + "sdk/login.php";
    }

    /***
     * 获取协议地址
     */
    public static String getHelpAgreementUrl() {
        return FloatContainer.getInstance().getApiUrl() + "float.php/float/help/agreement";
    }

    @Override
    public String toString() {
        return "BeanMessageUnreadCount{" +
                "feedbackCount=" + feedbackCount +
                ", noticeCount=" + noticeCount +
                '}';
    }
}
