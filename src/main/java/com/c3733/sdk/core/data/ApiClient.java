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
     * The tool box page's tools, the same shape as the tool list: list[] of tools.
     */
    public static void getToolBox(HttpCallback callback) {
        post("sdk/tool_box", callback);
    }

    /**
     * Tells the platform a tool was used: type 0 a tap on tool toolId, type 1 the auto-clicker
     * plan the player picked (its index and name). The reply is not read.
     */
    public static void reportToolUsage(int type, int toolId, int planIndex, String planName, HttpCallback callback) {
        post("sdk/tool_report", params("type", String.valueOf(type), "tool_id", String.valueOf(toolId),
                "plan_index", String.valueOf(planIndex), "plan_name", planName), callback);
    }

    /**
     * One page (from 1) of the gift cards the player has received: list[] of cards.
     */
    public static void getMyCards(int page, HttpCallback callback) {
        post("sdk/my_cards", params("page", String.valueOf(page)), callback);
    }

    /**
     * The player's gold line in the welfare pages: text (the player's gold), web_url, action_code,
     * web_page; an empty web_url means no line.
     */
    public static void getDayGoldTotal(HttpCallback callback) {
        post("sdk/day_gold_total", callback);
    }

    /**
     * The player's daily missions: list{source: mission}, each with title, gold, exp, coupon,
     * need_value, is_finish (0 to do, 1 to claim, 2 claimed), sdk_icon.
     */
    public static void getDailyMission(HttpCallback callback) {
        post("sdk/daily_mission", callback);
    }

    /**
     * The player's newcomer missions, in the daily missions' form.
     */
    public static void getNewcomerMission(HttpCallback callback) {
        post("sdk/newcomer_mission", callback);
    }

    /**
     * The player's achievement missions: list.sign{mission_info, total} (days signed) and
     * list.pay{mission_info[], total} (amount paid); each mission has name, need_value, reward.
     */
    public static void getAchievementMission(HttpCallback callback) {
        post("sdk/achievement_mission", callback);
    }

    /**
     * One page (from 1) of the goods the player can exchange for gold: list[] of id, classid,
     * title, need_gold, game_titlepic, redeem_num_text.
     */
    public static void getGameCards(int page, HttpCallback callback) {
        post("sdk/game_cards", params("page", String.valueOf(page)), callback);
    }

    /**
     * One page (from 1) of the sign-in prizes: prize_info[] of id, day, img, info, button_text and
     * the player's status for that day (0 not yet, 1 signed, 2 can sign now).
     */
    public static void getSignInInfo(int page, HttpCallback callback) {
        post("sdk/sign_in_info", params("page", String.valueOf(page)), callback);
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
     * One page (from 1) of the videos recorded for the player's sub-accounts: list[] of id,
     * video_path, create_time (seconds); an empty list past the last page.
     */
    public static void getXiaohaoVideos(int page, HttpCallback callback) {
        post("sdk/xiaohao_videos", params("page", String.valueOf(page)), callback);
    }

    /**
     * Deletes one of the player's recorded videos; the reply's message is shown to the player.
     */
    public static void deleteXiaohaoVideo(String id, HttpCallback callback) {
        post("sdk/delete_xiaohao_video", params("id", id), callback);
    }

    /**
     * The game's current activities, each with the page that tells of it: list[] of id, title, url.
     */
    public static void getActivityList(HttpCallback callback) {
        post("sdk/activity_list", callback);
    }

    /**
     * One page (from 1) of the game's gift packs: list[] of cards, cardpass the code the player
     * already took ("" if none).
     */
    public static void getCardIndex(int page, HttpCallback callback) {
        post("sdk/card_index", params("page", String.valueOf(page)), callback);
    }

    /**
     * Takes a code from the pack for the player: cardpass; code -10 when the player may not take it.
     */
    public static void getCard(String cardId, HttpCallback callback) {
        post("sdk/get_card", params("id", cardId), callback);
    }

    /**
     * One pack, as the list has it: data is the card.
     */
    public static void readCard(String cardId, HttpCallback callback) {
        post("sdk/read_card", params("id", cardId), callback);
    }

    /**
     * The vouchers of one type (0 normal, 1 SVIP) the game offers: list[] of vouchers, take_status
     * true once the player has one, and hide_cwk.
     */
    public static void getCouponsBySdk(int type, HttpCallback callback) {
        post("sdk/coupon_list", params("type", String.valueOf(type)), callback);
    }

    /**
     * One page (from 1) of the player's vouchers by state (0 usable, 1 expired, 2 used): list[].
     */
    public static void getMyCoupons(int type, int page, ApiCallback callback) {
        post("sdk/my_coupons", params("type", String.valueOf(type), "page", String.valueOf(page)), callback);
    }

    /**
     * One page (from 1) of what was paid with one of the player's vouchers: list[] of pay_title,
     * create_time_text, amount_text.
     */
    public static void getCouponSplitLog(int page, String couponId, ApiCallback callback) {
        post("sdk/coupon_split_log", params("page", String.valueOf(page), "id", couponId), callback);
    }

    /**
     * One page (from 1, size items) of the game's activity news of a type: list[] of news items.
     */
    public static void getGameNews(int page, int size, int type, HttpCallback callback) {
        post("sdk/game_news", params("page", String.valueOf(page), "size", String.valueOf(size),
                "type", String.valueOf(type)), callback);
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
     * The settings tab's rows: set_up_list[] of action (the page a tap opens), title, icon and
     * right_text.
     */
    public static void getSetUpInfo(HttpCallback callback) {
        post("sdk/setup_list", callback);
    }

    /**
     * Binds the phone to the player's account with the code sent to it (sendSms type "5").
     */
    public static void bindPhone(String phone, String code, String areaCode, HttpCallback callback) {
        post("sdk/bind_phone", params("phone", phone, "code", code, "area_code", areaCode), callback);
    }

    /**
     * Takes the bound phone off the player's account, with the code sent to it (sendSms type "6").
     */
    public static void unbindPhone(String phone, String code, String areaCode, HttpCallback callback) {
        post("sdk/unbind_phone", params("phone", phone, "code", code, "area_code", areaCode), callback);
    }

    /**
     * The player's real-name data: auth_status, real_name and id_card (empty until given).
     */
    public static void getUserInfoEx(HttpCallback callback) {
        get("sdk/user_info_ex", callback);
    }

    /**
     * Creates a sub-account with this nickname; the reply's message is shown to the player.
     */
    public static void addXiaohao(String nickname, HttpCallback callback) {
        post("sdk/add_xiaohao", params("nickname", nickname), callback);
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

    /**
     * Applies with the player's sub-account for the rebate of an activity (apply_type 2); the
     * reply's message is shown to the player.
     */
    public static void createXiaohao(int activityId, HttpCallback callback) {
        post("sdk/rebate_apply", params("id", String.valueOf(activityId)), callback);
    }

    /**
     * One page (from 1) of the player's rebate applications of a kind: 1 pending, 2 issued, 3
     * rejected. data is a list of id, pic, title, status, price, price_color, type (3 card_code, 4
     * remark), subtitle, status_type (3 link, 4 reason), role_name, amount, create_time, payment,
     * coupon, finish_time (seconds, 0 until handled).
     */
    public static void getRebateList(int type, int page, HttpCallback callback) {
        post("sdk/rebate_list", params("type", String.valueOf(type), "page", String.valueOf(page)), callback);
    }

    /**
     * One page (from 1) of the player's feedback: list[] of type_name, push_content, content,
     * game_name, read (0 unread).
     */
    public static void getFeedbackList(int page, HttpCallback callback) {
        post("sdk/feedback_list", params("page", String.valueOf(page)), callback);
    }

    /**
     * The player's unread messages: tz notices, fk feedback replies.
     */
    public static void getMessageUnreadCount(HttpCallback callback) {
        post("sdk/message_unread", callback);
    }
}
