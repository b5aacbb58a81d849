package com.c3733.sdk.core.data;

import android.content.Context;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.DeviceInfo;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.params.PayParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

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
     * A read of the player's own data: the values go in the query string, the player is named by
     * the token of the session (the reply is -8 once it has expired).
     */
    private static void get(String path, ApiCallback callback) {
        DeviceInfo device = DeviceInfo.getInstance();
        Map params = new HashMap();
        params.put("appid", device.appId);
        params.put("agentid", device.agentId);
        params.put("client_id", device.clientId);
        params.put("package", device.pkgName);
        params.put("uuid", SDKConfig.getUuid());
        params.put("token", CoreApi.getSDKParam().userToken);
        new GetRequest(FloatContainer.getInstance().getApiUrl() + path, params, callback).execute();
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
        get("sdk/underage", callback);
    }

    public static void reportOffline(HttpCallback callback) {
        post("sdk/offline", callback);
    }

    /**
     * Reads the player's profile into UserInfo before the callback hears the reply.
     */
    public static void fetchUserInfo(Context context, final HttpCallback callback) {
        get("sdk/user_info", new HttpCallback() {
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
     * The Mine tab's menu entries: list[] of action (the code a tap opens), title, icon.
     */
    public static void fetchMenuList(HttpCallback callback) {
        post("sdk/menu_list", callback);
    }

    /**
     * The Mine tab's tools: list[] of id, title, ftitle, icon, bg_img, action_code, isNeedLogin.
     */
    public static void fetchToolList(HttpCallback callback) {
        post("sdk/tool_list", callback);
    }

    /**
     * One page (from 1) of the gift cards the player has received: list[] of cards.
     */
    public static void getMyCards(int page, HttpCallback callback) {
        post("sdk/my_cards", params("page", String.valueOf(page)), callback);
    }

    /**
     * Gives the player's profile a new nickname; the reply's message is shown to the player.
     */
    public static void setNickname(String nickname, HttpCallback callback) {
        post("sdk/set_nickname", params("nickname", nickname), callback);
    }

    /**
     * Whether a voucher waits for the player's sub-account to claim it: exist_coupon.
     */
    public static void checkXiaohaoCouponClaimed(HttpCallback callback) {
        post("sdk/xiaohao_coupon", callback);
    }

    /**
     * A login reply starts the player's session: its cookie and the token the game's server checks
     * are kept before the callback hears the reply.
     */
    private static HttpCallback session(final HttpCallback callback) {
        return new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.isSuccess()) {
                    CoreApi.getSDKParam().sessionId = response.getString("session_id");
                    CoreApi.getSDKParam().userToken = response.getString("user_token");
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }

    private static JSONObject params(String... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
        return params;
    }

    public static void login(String username, String password, HttpCallback callback) {
        post("sdk/login", params("username", username, "password", password), session(callback));
    }

    public static void register(String username, String password, HttpCallback callback) {
        post("sdk/register", params("username", username, "password", password), session(callback));
    }

    /**
     * Logs in as a new quick account, whose name and password the reply carries.
     */
    public static void guestLogin(HttpCallback callback) {
        post("sdk/guest_login", session(callback));
    }

    /**
     * Sends a code to the phone; type says what it is for ("5" bind, "6" unbind), login that it is
     * for logging in, where no session exists yet.
     */
    public static void sendSms(String phone, String areaCode, String type, boolean login, HttpCallback callback) {
        post("sdk/send_sms", params("phone", phone, "area_code", areaCode, "type", type, "login", String.valueOf(login)), callback);
    }

    /**
     * Logs in with the code sent to the phone. When several accounts are bound to the phone, a
     * reply without a session lists them (usernames[]); the player's choice goes in username.
     */
    public static void smsLogin(String phone, String code, String areaCode, String username, HttpCallback callback) {
        post("sdk/sms_login", params("phone", phone, "code", code, "area_code", areaCode, "username", username), session(callback));
    }

    /**
     * Logs in without a password: with the auth token an earlier login's reply carried, or with
     * the game box user's once-token.
     */
    public static void tokenLogin(String username, String authToken, HttpCallback callback) {
        post("sdk/token_login", params("username", username, "auth_token", authToken), session(callback));
    }

    public static void sendEmailCode(String email, HttpCallback callback) {
        post("sdk/send_email_code", params("email", email), callback);
    }

    public static void bindEmail(String email, String code, HttpCallback callback) {
        post("sdk/bind_email", params("email", email, "code", code), callback);
    }

    /**
     * The player's sub-accounts: list[] of id, nickname, status, xh_id, login_time.
     */
    public static void getMyXiaohaoList(HttpCallback callback) {
        get("sdk/xiaohao_list", callback);
    }

    /**
     * Sends the player's real name and id card number for the anti-addiction check.
     */
    public static void submitCertification(String name, String idCard, HttpCallback callback) {
        post("sdk/certify", params("real_name", name, "id_card", idCard), callback);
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

    /**
     * Pays the order with the player's platform coins; the reply's message is shown to the player.
     */
    public static void submitPtbPay(PayParams payParams, HttpCallback callback) {
        post("sdk/ptb_pay", params("order_id", payParams.order_id, "pay_token", payParams.pay_token), callback);
    }

    /**
     * The order's state: a{order_id, status}, status "2" once paid.
     */
    public static void queryOrder(PayParams payParams, HttpCallback callback) {
        post("sdk/query_order", params("order_id", payParams.order_id), callback);
    }

    /**
     * One page of the player's orders, category "2" paid or "1" unpaid. data is a list of a (order
     * id), b (amount), c (product), d (time, seconds), game_name and closed (1 once closed).
     */
    public static void uploadPayRecord(String category, int page, HttpCallback callback) {
        post("sdk/pay_record", params("type", category, "page", String.valueOf(page)), callback);
    }

    /**
     * Closes an unpaid order; the reply's message is shown to the player.
     */
    public static void closeOrder(String orderId, HttpCallback callback) {
        post("sdk/close_order", params("order_id", orderId), callback);
    }
}
