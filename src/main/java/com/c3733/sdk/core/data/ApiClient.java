package com.c3733.sdk.core.data;

import android.content.Context;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.DeviceInfo;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.params.PayParams;

import org.json.JSONObject;

/**
 * The platform server's requests. Each posts a JSON body (the game's identity plus the request's
 * own values) to FloatContainer's api url; the player's session travels as a cookie.
 */
public final class ApiClient {

    /**
     * Retries made so far for replies with code -24 (PostRequest).
     */
    public static int retryCount;
    public static boolean loggingEnabled;

    private static void post(String path, JSONObject params, ApiCallback callback) {
        DeviceInfo device = DeviceInfo.getInstance();
        try {
            params.put("appid", device.appId);
            params.put("agentid", device.agentId);
            params.put("client_id", device.clientId);
            params.put("package", device.pkgName);
            params.put("uuid", SDKConfig.getUuid());
            params.put("from", "3");
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
        new PostRequest(FloatContainer.getInstance().getApiUrl() + path, params.toString(),
                false, false, true, callback).send();
    }

    private static void post(String path, ApiCallback callback) {
        post(path, new JSONObject(), callback);
    }

    /**
     * Starts the SDK: a successful reply is the server's config, loaded into SDKConfig before the
     * callback hears it; a reply that isn't a success fails with its message.
     */
    public static void init(final HttpCallback callback) {
        post("sdk/init", new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.isSuccess()) {
                    SDKConfig.loadConfig(response);
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public static void initTracking(HttpCallback callback) {
        post("sdk/tracking", callback);
    }

    public static void checkUpdate(HttpCallback callback) {
        post("sdk/update", callback);
    }

    public static void checkUnderage(HttpCallback callback) {
        post("sdk/underage", callback);
    }

    public static void reportOffline(HttpCallback callback) {
        post("sdk/offline", callback);
    }

    /**
     * Reads the player's profile into UserInfo before the callback hears the reply.
     */
    public static void fetchUserInfo(Context context, final HttpCallback callback) {
        post("sdk/user_info", new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.isSuccess()) {
                    UserInfo.parseUserInfo(response.getData());
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public static void refresh(Context context, HttpCallback callback) {
        fetchUserInfo(context, callback);
    }

    /**
     * Sends the player's real name and id card number for the anti-addiction check.
     */
    public static void submitCertification(String name, String idCard, HttpCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("real_name", name);
            params.put("id_card", idCard);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
        post("sdk/certify", params, callback);
    }

    /**
     * Creates the order the cashier pages then pay.
     */
    public static void createOrder(PayParams payParams, HttpCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("cp_order_id", payParams.cp_order_id);
            params.put("amount", payParams.amount);
            params.put("productname", payParams.productname);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
        post("sdk/create_order", params, callback);
    }
}
