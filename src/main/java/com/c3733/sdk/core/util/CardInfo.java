/*
 * Holds one card record parsed from a JSON object, plus a static permission check that
 * SdkLauncher.needsPackageQuery uses to decide whether installed packages can be queried. Parsing
 * relies on the opt* getters, so a missing key leaves its field as an empty string or zero instead
 * of throwing.
 */
package com.c3733.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class CardInfo {
    public String cardId;
    public String classId;
    public String titlePic;
    public String title;//标题
    public String titleGame;//游戏名
    public String cardBody;
    public String cardText;
    public String cardPass;
    public int remain;//剩余数量
    public String qqGroup;
    public String notes;//备注
    public long startTime;
    public long endTime;
    public String className;
    public String classNameExtra;
    /**
     * Read from the "yi_ling_qu" key; it is private and has no accessor in this class.
     */
    private int claimed;

    public CardInfo(JSONObject json) {
        cardId = json.optString("id");
        classId = json.optString("classid");
        titlePic = json.optString("titlepic");
        title = json.optString("title");
        titleGame = json.optString("titlegame");
        cardBody = json.optString("cardbody");
        cardText = json.optString("cardtext");
        cardPass = json.optString("cardpass");
        // optInt and optLong accept numeric strings as well as numbers and give 0 when the key is
        // absent.
        remain = json.optInt("remain");
        claimed = json.optInt("yi_ling_qu");
        qqGroup = json.optString("qq_qun");
        notes = json.optString("notes");
        startTime = json.optLong("starttime");
        endTime = json.optLong("endtime");
        className = json.optString("class_name");
        classNameExtra = json.optString("class_name_extra");
    }

    /**
     * Leaves every String field null, unlike the JSON constructor, which gives empty strings for
     * missing keys.
     */
    public CardInfo() {
    }

    /**
     * Looks for an exact match among the permissions this app's own manifest requests, not among
     * those granted. If looking up the own package throws NameNotFoundException, the method
     * returns true.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            for (String p : permissions) {
                if (p.equals(permission)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
