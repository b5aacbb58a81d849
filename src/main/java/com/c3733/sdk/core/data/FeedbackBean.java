/*
 * Holds an action code, a web address and an H5 action code, and serializes them into an action
 * JSON string; getFeedbackUrl builds the feedback page address from the host. The no-argument
 * constructor leaves both codes at 0 and webUrl null.
 */
package com.c3733.sdk.core.data;

import org.json.JSONObject;

/**
 * 反馈
 */
public class FeedbackBean {

    private int actionCode;
    private String webUrl;
    private int h5ActionCode;

    public FeedbackBean() {
    }

    public FeedbackBean(int actionCode, String webUrl) {
        this.actionCode = actionCode;
        this.webUrl = webUrl;
    }

    public FeedbackBean(int actionCode, String webUrl, int h5ActionCode) {
        this.actionCode = actionCode;
        this.webUrl = webUrl;
        this.h5ActionCode = h5ActionCode;
    }

    public static String getFeedbackUrl() {
        // Unlike the CouponBean helpers based on getWebUrl, this joins getHost with a path that
        // starts with "/".
        return FloatContainer.getInstance().getHost() + "/h5/html/feedback";
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("action_code", actionCode);
            // JSONObject.put with a null value removes the key, so these null entries never
            // appear; output is e.g. {"action_code":5,"web_url":"...","h5_action_code":0}, and
            // web_url also disappears when webUrl is null.
            object.put("extra_id", null);
            object.put("classid", null);
            object.put("web_url", webUrl);
            object.put("icon_url", null);
            object.put("bg_img_url", null);
            object.put("text1", null);
            object.put("text2", null);
            object.put("bg_color", null);
            object.put("scale", null);
            object.put("style", null);
            object.put("pop_type", null);
            object.put("update_time", null);
            object.put("heji_id", null);
            object.put("cate_id", null);
            object.put("type_id", null);
            object.put("h5_action_code", h5ActionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
