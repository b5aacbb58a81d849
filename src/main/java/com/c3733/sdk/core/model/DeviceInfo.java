/*
 * Lazily built singleton that gathers the app identity values sent with requests: app, agent and
 * client ids from SDK metadata, the signing value, the package name and a WebView user agent. A
 * channel from SdkLauncher overrides the metadata agent id. On each getInstance call it checks
 * whether the agreement has been accepted, and the first time it has, it reads telephony values
 * into the UserAgentInfo once, guarded by its hasExtra flag. toQueryString joins five of these
 * values for a request.
 */
package com.c3733.sdk.core.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.utils.PreferenceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class DeviceInfo {
    private static DeviceInfo instance;
    private byte[] keyBytes;
    public char[] charSet;
    public int pageSize;
    public String sign;
    public String agentId;
    private boolean hasChannelCode;
    public String pkgName;
    public String clientKey;
    public String clientId;
    public String appId;
    private byte[] digitBytes;
    public String osVersion;
    public UserAgentInfo deviceInfo;
    public String nullField;
    private String deviceKey;

    /**
     * Needs GameSDK to hold both a context and an activity context, since UserAgentInfo creates a
     * WebView.
     */
    private DeviceInfo(Context context) {
        this.deviceKey = "-1";
        this.pageSize = 10;
        this.osVersion = "1.0";
        this.deviceInfo = new UserAgentInfo((byte)0);
        this.nullField = null;
        StringBuilder characters = new StringBuilder();

        int c2;
        // Appends the digits 0 to 9. When the loop reaches 7, the bytes of "01234567" are
        // captured, so digitBytes holds eight digits.
        for(c2 = 0; c2 < 10; ++c2) {
            characters.append(c2);
            if (c2 == 7) {
                this.digitBytes = characters.toString().getBytes();
            }
        }

        // Adds lowercase a to z (codes 97 to 122), then uppercase A to Z (65 to 90), then six
        // symbols, giving charSet 10 + 26 + 26 + 6 = 68 characters.
        for(c2 = (char)97; c2 < 123; ++c2) {
            characters.append((char)c2);
        }

        for(c2 = 65; c2 < 91; ++c2) {
            characters.append((char)c2);
        }

        characters.append("*!/+=#");
        this.charSet = characters.toString().toCharArray();
        this.keyBytes = "REPLACE_WITH_KEY".getBytes();
        String channel = SdkLauncher.getChannel(context);
        MetaData metaData = GameSDK.defaultSDK().getMetaData();
        if (metaData != null) {
            // An appid of 0 is stored as "-1", while any other value becomes its decimal text,
            // e.g. 25 gives "25".
            this.appId = "" + (metaData.appid == 0 ? -1 : metaData.appid);
            this.agentId = metaData.agentid;
            this.clientId = metaData.clientId + "";
            this.clientKey = metaData.clientKey;
        }

        // A non-empty channel replaces the metadata agent id and sets hasChannelCode.
        if (!CommonUtils.isEmpty(channel)) {
            this.hasChannelCode = true;
            this.agentId = channel;
        }

        this.sign = ClipboardUtil.getSign(context, context.getPackageName());
        // Uses the "pkg_name" stored in the "sdk_config" preferences when present, falling back to
        // the real package name.
        this.pkgName = PreferenceHelper.readString(context, "sdk_config", "pkg_name", context.getPackageName());
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(GameSDK.defaultSDK().getContext());
        }
        // Runs at most once per instance and only after SDKConfig.isAgreeAgreement returns true.
        // hasExtra is set before the reads, so a failed read is not retried.
        if (instance.deviceInfo != null && !instance.deviceInfo.hasExtra && SDKConfig.isAgreeAgreement()) {
            UserAgentInfo userAgentInfo = instance.deviceInfo;
            Context context = GameSDK.defaultSDK().getContext();
            Log.e("aaaaaaaa", "getDeviceInfo");
            userAgentInfo.hasExtra = true;
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            try {
                // A missing TelephonyManager or an exception gives an empty string.
                userAgentInfo.extraText = telephonyManager == null ? "" : telephonyManager.getDeviceId();
            } catch (Exception e) {
                Logger.logStackTrace(e);
                userAgentInfo.extraText = "";
            }

            try {
                userAgentInfo.extraLabel = telephonyManager == null ? "" : telephonyManager.getLine1Number();
                userAgentInfo.extraLabel = userAgentInfo.extraLabel + "||android" + Build.VERSION.RELEASE;
            } catch (Exception e) {
                Logger.logStackTrace(e);
                // On failure the label is only the OS release tag, for example "||android13".
                userAgentInfo.extraLabel = "||android" + Build.VERSION.RELEASE;
            }
        }

        return instance;
    }

    /**
     * Values are joined as they are, without URL encoding.
     */
    public final String toQueryString() {
        return "appId=" + this.appId + "&agentid=" + this.agentId + "&clientId=" + this.clientId + "&clientKey=" + this.clientKey + "&sign=" + this.sign;
    }

    /**
     * Lists every declared instance field, private ones included. A field that cannot be read ends the list
     * early.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Field[] declaredFields = this.getClass().getDeclaredFields();
        if (declaredFields != null && declaredFields.length > 0) {
            try {
                int length = declaredFields.length;

                for(int i = 0; i < length; ++i) {
                    Field field = declaredFields[i];
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    sb.append(field.getName());
                    sb.append(":");
                    sb.append(field.get(this));
                    sb.append("\n");
                }
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }
        }

        return sb.toString();
    }


}
