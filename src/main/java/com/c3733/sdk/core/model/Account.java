/*
 * Holds one stored login account and converts it between three forms: a login API response, a JSON
 * object used for saving, and a bare account built from the app context. The JSON constructor and
 * toJson use the same five keys, so an account written by toJson reads back with the same id,
 * name, pwd, deviceId and avatar. Fields such as password, isBinded and sessionToken are not part
 * of that round trip. isQuickAccount reads the shared UserInfo singleton, so its answer depends on
 * whether user info has been parsed.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.ApkInfo;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.Logger;

import org.json.JSONObject;

public final class Account {
    public String id;
    public String name;
    public String pwd;
    public String deviceId;
    public String avatar;
    public String password;
    public boolean isBinded;
    public String sessionToken;
    public int loginType;
    public UserAccount userAccount;
    public String bindCode;
    public String bindText;
    public String secretKey;
    public String lastDevice;
    public ApkInfo loginState;
    public int bindLimit;
    public int bindCount;
    public String lastLogin;
    public String lastIp;
    public String lastGame;

    /**
     * Only deviceId is set, taken from BoxInfo with the SDK context, so GameSDK must already hold
     * a context.
     */
    public Account() {
        this.deviceId = BoxInfo.getAppName(GameSDK.defaultSDK().getContext());
    }

    /**
     * Reads the short response keys "a", "b" and "c". isBinded is true only when "c" equals 1, and
     * the password goes into password, not pwd.
     */
    public Account(ApiResponse resp) {
        this.id = resp.getString("a");
        this.password = resp.getString("b");
        this.isBinded = (resp.getInt("c") == 1);
        this.deviceId = BoxInfo.getAppName(GameSDK.defaultSDK().getContext());
    }

    /**
     * A null object leaves every field null. The "game" key fills deviceId, matching what toJson
     * writes.
     */
    public Account(JSONObject obj) {
        if (obj != null) {
            try {
                this.id = obj.optString("id");
                this.name = obj.optString("name");
                this.pwd = obj.optString("pwd");
                this.deviceId = obj.optString("game");
                this.avatar = obj.optString("avatar");
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }

        }
    }

    /**
     * Prefers the UserInfo username and falls back to this account's name. It returns true only
     * for an unbound account whose name is ten characters, starts with "su" and has a numeric
     * remainder. For example, "su12345678" parses to 12345678 and returns true, while "su1234abcd"
     * fails parseInt and returns false.
     */
    public final boolean isQuickAccount() {
        String username = UserInfo.getInstance().username;
        String account = CommonUtils.isEmpty(username) ? this.name : username;
        if (!CommonUtils.isEmpty(account) && !this.isBinded) {
            if (account.length() == 10 && account.startsWith("su")) {
                String namePosfix = account.substring(2);
                try {
                    Integer.parseInt(namePosfix);
                    return true;
                } catch (Exception e) {
                    Logger.logStackTrace(e);
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("pwd", this.pwd);
            json.put("game", this.deviceId);
            json.put("avatar", this.avatar);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }

        return json;
    }

    /**
     * Shows only id, name and the binding flag, leaving out pwd and password.
     */
    public final String toString() {
        return "id=" + this.id + ",name=" + this.name + ",isBinded=" + this.isBinded;
    }
}
