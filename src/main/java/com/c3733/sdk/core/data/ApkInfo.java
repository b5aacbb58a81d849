/*
 * Reads four boolean flags from a JSON object and builds the APK download address from the SDK
 * channel; toString joins the flags as key=value pairs separated by "&".
 */
package com.c3733.sdk.core.data;

import com.c3733.sdk.core.CoreApi;

import org.json.JSONObject;

public class ApkInfo {
    public boolean open;
    public boolean isNew;
    public boolean setUser;
    public boolean isPay;

    /**
     * optBoolean gives false for a missing key, and a null object throws inside the try and is
     * only printed, so in both cases the flags stay false.
     */
    public ApkInfo(JSONObject json) {
        try {
            open = json.optBoolean("open");
            isNew = json.optBoolean("isNew");
            setUser = json.optBoolean("setUser");
            isPay = json.optBoolean("isPay");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取apk 下载路径
     */
    public static String getApkUrl() {
        String url = "https://download.example/apk/gamebox/latest/gamebox_sdk.apk";
        String channel = CoreApi.getSDKParam().channel;
        // Example: channel "abc_12" splits into ["abc","12"] and selects the cps APK ending in
        // "12"; "default" in any case, a channel ParamFactory.isEmpty rejects, or one with no "_"
        // keeps the base URL.
        if (!ParamFactory.isEmpty(channel) && !"default".equalsIgnoreCase(channel)) {
            String[] arr = channel.split("_");
            if (arr.length >= 2) {
                url = "https://download.example/apk/gamebox/latest/gamebox_cps" + arr[arr.length - 1] + ".apk";
            }
        }
        return url;
    }

    @Override
    public String toString() {
        return "open=" + open + "&isNew=" + isNew + "&setUser=" + setUser + "&isPay=" + isPay;
    }
}
