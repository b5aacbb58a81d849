/*
 * Eagerly created singleton holding the signed-in user's profile. parseUserInfo overwrites it from
 * a JSON object and clearUserInfo resets it, so every reader sees whatever was parsed last;
 * Account.isQuickAccount reads its username. success tells whether the last parse finished.
 * Parsing also copies a new avatar into the stored account with the same user id through
 * UserStore.
 */
package com.c3733.sdk.core.model;

import android.text.TextUtils;

import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.UserStore;

import org.json.JSONObject;

public final class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private int cwkRemainDays;
    public String avatar;
    public String username;
    public String nickname;
    private String userId;
    public String mobile;
    public String ptb;
    public boolean isOfficial;
    public int authStatus;
    public boolean success;
    public boolean isSvip;
    public long svipTime;
    public int isSqkMember;
    public int sqkRemainDays;
    private int isCwkMember;
    public String securityPwdMsg;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return instance;
    }

    public static void parseUserInfo(JSONObject obj) {
        // A null object only clears success, and the previous profile fields stay.
        if (obj == null) {
            instance.success = false;
            Logger.warn("parseUserInfo", "userInfo is null");
        } else {
            try {
                instance.securityPwdMsg = obj.optString("security_pwd_msg");
                String avatar = obj.optString("avatar");
                instance.avatar = avatar;
                instance.username = obj.optString("username");
                instance.nickname = obj.optString("nickname");
                instance.userId = obj.optString("user_id");
                instance.mobile = obj.optString("mobile");
                instance.ptb = obj.optString("ptb");
                String isOfficialString = obj.optString("is_official");
                // is_official counts as true only for "true" or "1"; any other text, including
                // "false" or "0", gives false.
                instance.isOfficial = "true".equals(isOfficialString) || "1".equals(isOfficialString);
                // success is set before the remaining reads. An exception afterwards resets it to
                // false but keeps the fields already written.
                instance.authStatus = 0;
                instance.success = true;
                instance.authStatus = obj.optInt("auth_status");
                instance.isSvip = obj.optBoolean("is_svip");
                // svipTime is read only when is_svip is true; otherwise it keeps its previous
                // value.
                if (instance.isSvip) {
                    instance.svipTime = obj.optLong("sviptime");
                }

                instance.cwkRemainDays = obj.optInt("cwk_remain_days");
                instance.isCwkMember = obj.optInt("is_cwk_member");
                instance.sqkRemainDays = obj.optInt("sqk_remain_days");
                instance.isSqkMember = obj.optInt("is_sqk_member");
                Account account = UserStore.getAccount(instance.userId);
                // The stored account is updated only when it exists and the new avatar is
                // non-empty.
                if (account != null && !TextUtils.isEmpty(avatar)) {
                    account.avatar = avatar;
                    UserStore.saveAccount(account);
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
                instance.success = false;
            }

        }
    }

    /**
     * ptb is reset to "0" rather than null, and securityPwdMsg is left as it was.
     */
    public static void clearUserInfo() {
        instance.avatar = null;
        instance.username = null;
        instance.nickname = null;
        instance.userId = null;
        instance.mobile = null;
        instance.ptb = "0";
        instance.isOfficial = false;
        instance.authStatus = 0;
        instance.success = false;
        instance.isSvip = false;
        instance.svipTime = 0L;
        instance.cwkRemainDays = 0;
        instance.isCwkMember = 0;
        instance.sqkRemainDays = 0;
        instance.isSqkMember = 0;
    }

    /**
     * Leaves out avatar, svip and membership fields.
     */
    public final String toString() {
        return "success=" + this.success + "&username=" + this.username + "&nickname=" + this.nickname + "&user_id=" + this.userId + "&mobile=" + this.mobile + "&ptb=" + this.ptb + "&auth_status=" + this.authStatus;
    }
}
