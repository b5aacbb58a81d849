/*
 * Holds a user's id, nickname, status, xh id and login time parsed from JSON. A null object keeps
 * the defaults, and isLogin is never read from JSON, so it stays false until assigned.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.util.Logger;

import org.json.JSONObject;

//用户信息
public final class UserAccount {
    public int id;
    public String nickname;
    public int status;
    public String xhId;
    public long loginTime;
    public boolean isLogin;

    public UserAccount() {

    }

    public UserAccount(JSONObject obj) {
        if (obj != null) {
            try {
                this.id = obj.optInt("id");
                this.nickname = obj.optString("nickname");
                this.status = obj.optInt("status");
                this.xhId = obj.optString("xh_id");
                // Read as a long, giving 0 when the key is absent.
                this.loginTime = obj.optLong("login_time");
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
        }

    }

}
