/*
 * Parses one news or activity entry from JSON, with missing keys becoming 0 or empty strings.
 * activityEndTime is in seconds, since ActivityManager compares it to the current time divided by
 * 1000. applyType is always built when the object is non-null, so isApplyEnabled can be called on
 * any such item.
 */
package com.c3733.sdk.core.model;

import org.json.JSONObject;

public final class NewsItem {
    public int id;
    private int classId;
    private int onClick;
    public String titleUrl;
    public String title;
    public String prizesInfo;
    private long newsTime;
    private String titlePic;
    public String titleGame;
    private String smallText;
    public String className;
    private String writer;
    private String befrom;
    private String newsText;
    private String shareTitle;
    private String shareUrl;
    private String tagColor;
    private long activityStartTime;
    public long activityEndTime;
    public int timeType;
    public String timeText;
    public ApplyType applyType;
    public int rechargeType;
    public String gameId;

    /**
     * The empty constructor leaves applyType null.
     */
    public NewsItem() {
    }

    public NewsItem(JSONObject obj) {
        if (obj != null) {
            this.id = obj.optInt("id");
            this.classId = obj.optInt("classid");
            this.onClick = obj.optInt("onclick");
            this.titleUrl = obj.optString("titleurl");
            this.title = obj.optString("title");
            this.prizesInfo = obj.optString("prizes_info");
            this.newsTime = obj.optLong("newstime");
            this.titlePic = obj.optString("titlepic");
            this.titleGame = obj.optString("titlegame");
            this.smallText = obj.optString("smalltext");
            this.className = obj.optString("class_name");
            this.writer = obj.optString("writer");
            this.befrom = obj.optString("befrom");
            this.newsText = obj.optString("newstext");
            this.shareTitle = obj.optString("share_title");
            this.shareUrl = obj.optString("share_url");
            this.tagColor = obj.optString("tag_color");
            this.activityStartTime = obj.optLong("activity_starttime");
            this.activityEndTime = obj.optLong("activity_endtime");
            this.timeType = obj.optInt("time_type");
            this.timeText = obj.optString("time_text");
            // optJSONObject gives null for a missing key, and ApplyType then keeps type 0, which
            // makes isApplyEnabled false.
            this.applyType = new ApplyType(obj.optJSONObject("apply_type"));
            this.rechargeType = obj.optInt("recharge_type");
            this.gameId = obj.optString("game_id");
        }

    }

    /**
     * True only when the apply type code is 1.
     */
    public final boolean isApplyEnabled() {
        return this.applyType.type == 1;
    }
}
