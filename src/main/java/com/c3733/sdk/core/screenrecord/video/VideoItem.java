package com.c3733.sdk.core.screenrecord.video;

import org.json.JSONObject;

/**
 * One recorded video of the player's sub-accounts, as the video list request returns it.
 */
public final class VideoItem {
    /**
     * The id the delete request names the video by.
     */
    public String id;
    /**
     * Where the player plays it from: a URL, or a local file path.
     */
    public String videoPath;
    /**
     * When it was recorded, in seconds; 0 when unknown.
     */
    public long createTime;

    public VideoItem(JSONObject obj) {
        id = obj.optString("id");
        videoPath = obj.optString("video_path");
        createTime = obj.optLong("create_time");
    }
}
