/*
 * Holds SDK settings in two places. Server config is loaded into the fields of one shared instance
 * by loadConfig and loadLoginOptions. User and device state lives in the sdk_config preferences,
 * read and written through static getters and setters. Several once-a-day prompts save the date
 * they were shown and compare it with today's date, and the password and auth token are encrypted
 * through ParamFactory before saving and decrypted on read. Most preference calls use the static
 * context taken from GameSDK when the class loads, while a few fetch the context from GameSDK
 * again.
 */
package com.c3733.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.ParamFactory;
import com.c3733.sdk.core.model.IdTitle;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.entity.Version;
import com.c3733.sdk.utils.PreferenceHelper;
import com.c3733.sdk.utils.SDKUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SDKConfig {
    /**
     * Name of the preferences file that holds every key below; changing it makes all saved values
     * unreachable.
     */
    private static final String SP_NAME_SDK_CONFIG = "sdk_config";
    private static final String KEY_ACTIVITY_SHOWN_DATE = "activity_shown_date";
    private static final String KEY_TOU_TIAO_SHOWN_DATE = "tou_tiao_shown_date";
    private static final String KEY_LOGIN_SECURITY_SHOWN_DATE = "login_security_shown_date";
    private static final String KEY_EMAIL_BIND_DIALOG_SHOWN_DATE = "email_bind_dialog_shown_date";
    private static final String KEY_USER_COUNT = "user_count";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_IS_AGREE_AGREEMENT = "is_agree_agreement";
    private static final String KEY_CAN_NOT_GO_TO_BOX = "can_not_go_to_box";
    private static final String KEY_POSITION_X = "position_x";
    /**
     * Saved portrait Y positions live under this exact string, so changing it drops them and
     * getPosition falls back to its default.
     */
    private static final String KEY_POSITION_Y = "position__y";
    private static final String KEY_POSITION_X_HORIZONTAL = "position_x_horizontal";
    private static final String KEY_POSITION_Y_HORIZONTAL = "position_y_horizontal";
    private static final String KEY_HEARTBEAT = "heartbeat";
    private static final String KEY_RSA = "rsa";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_TOOL_POSITION_X = "tool_position_x";
    private static final String KEY_TOOL_POSITION_Y = "tool_position_y";
    private static final String KEY_TOOL_POSITION_X_HORIZONTAL = "tool_position_x_horizontal";
    private static final String KEY_TOOL_POSITION_Y_HORIZONTAL = "tool_position_y_horizontal";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_MAC_ADDRESS = "mac_address";
    private static final String KEY_NOTICE_ID = "notice_id";
    private static final String KEY_LOGIN_PHONE = "login_phone";
    private static final String KEY_PHONE_CODE = "phone_code";
    /**
     * Holds the negation of the flag given to setSmartDisabled; isSmartEnabled reads it with a
     * default of true.
     */
    private static final String KEY_S_M_A_T = "s_m_a_t";
    private static final String KEY_LOGIN_PHONE_S1 = "login_phone_s1";
    private static final String KEY_LOGIN_PHONE_S2 = "login_phone_s2";
    private static final String KEY_SHOW_COUPON_TIP = "show_coupon_tip";
    private static final String KEY_DEBUG_SHOW_LOG = "debug_show_log";
    private static final String KEY_PASSWORD = "pwd";
    private static final String KEY_IS_SPEED_EASY_MODE = "is_speed_easy_mode";
    private static final String KEY_SHOWED_ACTIVITY_IDS = "showed_activity_ids";
    private static final String KEY_SHOWED_NOTICE_IDS = "showed_notice_ids";
    private static final String KEY_SHOW_TO_OPEN_FULLSCREEN = "show_to_open_fullscreen";
    private static final String KEY_SHOW_SEA_REGISTER_DIALOG = "show_sea_register_dialog";
    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_SPEED_VALUE = "speed_value";
    private static final String KEY_LOGIN_COUNT = "login_count";

    /**
     * The one shared instance, built eagerly. The constructor is private, so all server config is
     * read from this object through getInstance or filled by the static loaders.
     */
    private static final SDKConfig instance = new SDKConfig();

    public boolean firstOpenReg;

    public String ptbUrl;

    public String kefuUrl;

    public boolean sdkMediumIo;

    public String floatingBall;

    public boolean enableSpeedup = false;
    public String gameScriptZipUrl;
    public String sqkDesc;
    private String enableTouch = "";
    public String enableSpeedupExplain = "";
    public String gameScriptZipTip;
    public String svipDesc;
    private String goldUrl;
    public ParamFactory adReport;
    public String moreUrl;
    public int requireBind;
    private String feedbackUrl;
    public int emailLogin;
    public boolean bangEmail;
    public int timeoutSecond;
    /**
     * BoxInfo items from box_name_list; loadConfig appends to this list and does not clear it
     * first.
     */
    public List boxNames;
    public String sqkUrl;
    public long firstTime;
    /**
     * MenuItem entries from exit_pop; loadConfig clears and refills this list on each load.
     */
    public List exitPops;
    /**
     * IdTitle entries from question_list, appended by loadConfig.
     */
    public List questions;
    private String paySuccessUrl;
    private String paySuccessImg;
    public int smsLogin;
    private int checkLanguage;
    public boolean quickReg;
    public String cwkUrl;
    public String svipUrl;
    public boolean flag;

    public String underagePrivacyUrl;
    public String gameId;
    public boolean accessTracking;
    public String state;
    public boolean illegal;
    public boolean hwEnabled;

    public long recordTime;
    /**
     * Filled on the first getUpdateLibVersion call and reused afterwards.
     */
    private Version updateLibVersion;
    public String recycleUrl;
    public String notice;

    private SDKConfig() {
        // requireBind starts at 2, the same fallback loadConfig uses when require_bind is absent,
        // so callers see 2 both before and after a load that omits it.
        requireBind = 2;
        boxNames = new ArrayList();
        exitPops = new ArrayList();
        questions = new ArrayList();
    }

    /**
     * True whenever the saved date differs from today's date, so after markActivityShown runs the
     * prompt stays hidden until the date changes.
     */
    public static boolean shouldShowActivity() {
        return !ClipboardUtil.getCurrentDate().equals(PreferenceHelper.readString(context,
                SP_NAME_SDK_CONFIG, KEY_ACTIVITY_SHOWN_DATE));
    }

    /**
     * Saves today's date under the activity key, which turns shouldShowActivity false for the rest
     * of the day.
     */
    public static void markActivityShown() {
        PreferenceHelper.write(GameSDK.defaultSDK().getContext(),
                SP_NAME_SDK_CONFIG, KEY_ACTIVITY_SHOWN_DATE,
                ClipboardUtil.getCurrentDate());
    }

    /**
     * Same once-per-day check as shouldShowActivity, using its own key so the two prompts are
     * tracked separately.
     */
    public static boolean shouldShowTouTiao() {
        return !ClipboardUtil.getCurrentDate().equals(PreferenceHelper.readString(context,
                SP_NAME_SDK_CONFIG, KEY_TOU_TIAO_SHOWN_DATE));
    }

    /**
     * Saves today's date, which turns shouldShowTouTiao false until the date changes.
     */
    public static void markTouTiaoShown() {
        PreferenceHelper.write(GameSDK.defaultSDK().getContext(),
                SP_NAME_SDK_CONFIG, KEY_TOU_TIAO_SHOWN_DATE,
                ClipboardUtil.getCurrentDate());
    }

    /**
     * Saves today's date; shouldShowLoginSecurity compares against it.
     */
    public static void markLoginSecurityShown() {
        PreferenceHelper.write(GameSDK.defaultSDK().getContext(),
                SP_NAME_SDK_CONFIG, KEY_LOGIN_SECURITY_SHOWN_DATE,
                ClipboardUtil.getCurrentDate());
    }

    public static boolean shouldShowLoginSecurity() {
        String currentDate = ClipboardUtil.getCurrentDate();
        String savedDate = PreferenceHelper.readString(context,
                SP_NAME_SDK_CONFIG, KEY_LOGIN_SECURITY_SHOWN_DATE);
        // An empty or missing saved date becomes a plain string before the comparison, so equals
        // never receives null.
        if (TextUtils.isEmpty(savedDate)) {
            savedDate = "";
        }
        return !currentDate.equals(savedDate);
    }

    /**
     * Saves today's date; shouldShowEmailBindDialog compares against it.
     */
    public static void markEmailBindDialogShown() {
        PreferenceHelper.write(GameSDK.defaultSDK().getContext(),
                SP_NAME_SDK_CONFIG, KEY_EMAIL_BIND_DIALOG_SHOWN_DATE,
                ClipboardUtil.getCurrentDate());
    }

    /**
     * Same daily rule as the login security check: true unless today's date was already saved.
     */
    public static boolean shouldShowEmailBindDialog() {
        String currentDate = ClipboardUtil.getCurrentDate();
        String savedDate = PreferenceHelper.readString(context,
                SP_NAME_SDK_CONFIG, KEY_EMAIL_BIND_DIALOG_SHOWN_DATE);
        if (TextUtils.isEmpty(savedDate)) {
            savedDate = "";
        }
        return !currentDate.equals(savedDate);
    }

    /**
     * Falls back to 10 when setUserCount has never been called.
     */
    public static int getUserCount() {
        return PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_USER_COUNT, 10);
    }

    /**
     * Returns the saved code, or the literal 86 when none has been saved; setCountryCode replaces
     * it.
     */
    public static String getCountryCode() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_COUNTRY_CODE, "86");
    }

    /**
     * Empty or null input is ignored, so a blank value never overwrites a saved password;
     * otherwise only the encrypted form is stored and getPassword reverses it.
     */
    public static void savePassword(String value) {
        if (!TextUtils.isEmpty(value)) {
            value = ParamFactory.encrypt(value);
            PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                    KEY_PASSWORD, value);
        }
    }

    /**
     * Stores the raw value; the lower bound of 30 is applied only when getHeartbeat reads it.
     */
    public static void setHeartbeat(long value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_HEARTBEAT, value);
    }

    public static void setLoginPhone(String loginPhone) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_PHONE, loginPhone);
    }

    /**
     * AgreementListener calls this with true before initCore runs.
     */
    public static void setAgreeAgreement(boolean value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_IS_AGREE_AGREEMENT, value);
    }

    /**
     * Defaults to false, so a fresh install counts as not agreed until setAgreeAgreement(true)
     * runs.
     */
    public static boolean isAgreeAgreement() {
        return PreferenceHelper.readBoolean(context, SP_NAME_SDK_CONFIG,
                KEY_IS_AGREE_AGREEMENT, false);
    }

    public static SDKConfig getInstance() {
        return instance;
    }

    /**
     * Any non-zero value makes isCanNotGoToBox return true; 0 leaves the decision to
     * ParamFactory.isBoxDisabled.
     */
    public static void setCanNotGoToBox(int value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_CAN_NOT_GO_TO_BOX, value);
    }

    /**
     * Portrait and landscape use separate key pairs, so each orientation keeps its own spot;
     * getPosition reads the same pairs.
     */
    public static void savePosition(int x, int y, boolean portrait) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                portrait ? KEY_POSITION_X : KEY_POSITION_X_HORIZONTAL, x);
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                portrait ? KEY_POSITION_Y : KEY_POSITION_Y_HORIZONTAL, y);
    }

    public static void loadConfig(ApiResponse apiResponse) {
        // Any exception from a step is logged and ends the load, so fields assigned before it keep
        // their new values and later fields keep their old ones.
        try {
            // A null response changes nothing and keeps every current value.
            if (apiResponse != null) {
                JSONObject configJson = apiResponse.getJSONObject("config");
                instance.enableSpeedup = configJson.optBoolean("enable_speedup");
                instance.enableTouch = configJson.optString("enable_touch");
                instance.enableSpeedupExplain = configJson.optString("enable_speedup_explain");
                instance.state = configJson.optString("state");
                instance.firstTime = configJson.optLong("first_time");
                // require_bind falls back to 2 when absent, which matches the constructor default.
                instance.requireBind = configJson.optInt("require_bind", 2);
                // gameId is later parsed as a number by isVersionOld.
                instance.gameId = apiResponse.getString("game_id");
                // illegal and quick_reg arrive as ints; only the value 1 maps to true and every
                // other value maps to false.
                int illegal = apiResponse.getInt("illegal");
                instance.illegal = illegal == 1;
                int quickReg = apiResponse.getInt("quick_reg");
                instance.quickReg = quickReg == 1;
                // access_tracking_io is false when the response leaves it out.
                instance.accessTracking = apiResponse.getBoolean("access_tracking_io", false);
                instance.ptbUrl = apiResponse.getString("ptb_url");
                instance.goldUrl = apiResponse.getString("gold_url");
                instance.svipUrl = apiResponse.getString("svip_url");
                instance.cwkUrl = apiResponse.getString("cwk_url");
                instance.sqkUrl = apiResponse.getString("sqk_url");
                instance.moreUrl = apiResponse.getString("more_url");
                instance.recycleUrl = apiResponse.getString("recycle_url");
                instance.kefuUrl = apiResponse.getString("kefu_url");
                instance.feedbackUrl = apiResponse.getString("feedback_url");
                instance.recordTime = configJson.optLong("record_time");
                // A null or empty box_name_list adds nothing; otherwise each object is wrapped in
                // BoxInfo and appended after any entries already held.
                JSONArray boxNames = apiResponse.getJSONArray("box_name_list");
                if (boxNames != null && boxNames.length() > 0) {
                    for (int i = 0; i < boxNames.length(); i++) {
                        BoxInfo boxName = new BoxInfo(boxNames.getJSONObject(i));
                        instance.boxNames.add(boxName);
                    }
                }
                // Like box names, questions are appended to the existing list without clearing it.
                JSONArray loginQuestions = apiResponse.getJSONArray("question_list");
                if (loginQuestions != null && loginQuestions.length() > 0) {
                    for (int i = 0; i < loginQuestions.length(); i++) {
                        IdTitle question = new IdTitle(loginQuestions.getJSONObject(i));
                        instance.questions.add(question);
                    }
                }
                // These four login options are also refreshed on their own by loadLoginOptions.
                instance.hwEnabled = apiResponse.getFlag("is_hw");
                instance.smsLogin = apiResponse.getInt("sms_login");
                instance.emailLogin = apiResponse.getInt("email_login");
                instance.bangEmail = apiResponse.getFlag("bang_email");
                JSONArray exitPopItems = apiResponse.getJSONArray("exit_pop");
                // Cleared before the null check, so a response without exit_pop leaves the list
                // empty instead of keeping the previous entries.
                instance.exitPops.clear();
                if (exitPopItems != null && exitPopItems.length() > 0) {
                    for (int i = 0; i < exitPopItems.length(); i++) {
                        MenuItem exitPopItem = new MenuItem(exitPopItems.getJSONObject(i));
                        instance.exitPops.add(exitPopItem);
                    }
                }
                instance.floatingBall = apiResponse.getString("flating_ball");
                instance.svipDesc = apiResponse.getString("svip_desc");
                instance.sqkDesc = apiResponse.getString("sqk_desc");
                instance.firstOpenReg = apiResponse.getFlag("first_open_reg");
                instance.underagePrivacyUrl = apiResponse.getString("underage_privacy_url");
                JSONObject paySuccessUrl = apiResponse.getJSONObject("pay_success_url");
                // The image and link change only when pay_success_url is present; otherwise the
                // previous values stay.
                if (paySuccessUrl != null) {
                    instance.paySuccessImg = paySuccessUrl.optString("img");
                    instance.paySuccessUrl = paySuccessUrl.optString("url");
                }
                instance.checkLanguage = apiResponse.getInt("check_language");
                // The language is applied to UiStrings right after it is read, so strings fetched
                // after this point follow the server's choice.
                UiStrings.selectLanguage(instance.checkLanguage);
                instance.timeoutSecond = apiResponse.getInt("timeout_second");
                instance.sdkMediumIo = apiResponse.getFlag("sdk_medium_io");
                instance.gameScriptZipUrl = apiResponse.optString("game_script_so_zip_url");
                instance.gameScriptZipTip = apiResponse.optString("game_script_so_zip_tip");
                instance.notice = apiResponse.optString("notice");
                // adReport is replaced by a new ParamFactory built from ad_report on each load.
                instance.adReport = new ParamFactory(apiResponse.getJSONObject("ad_report"));
            }
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }


    }

    /**
     * Stores the key under the rsa entry; getPublishKey reads it back with a null default.
     */
    public static void savePublishKey(String key) {
        Logger.info("save publish key", key);
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG, KEY_RSA,
                key);
    }

    public static void setAutoLogin(boolean value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_AUTO_LOGIN, value);
    }

    /**
     * The id is created once and then reused. An empty or missing value makes
     * ClipboardUtil.generateUuid create one, which is saved, so later calls return the same id.
     */
    public static String getUuid() {
        Context context = GameSDK.defaultSDK().getContext();
        String uuid = PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG, KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = ClipboardUtil.generateUuid(context);
            PreferenceHelper.write(context, SP_NAME_SDK_CONFIG, KEY_UUID, uuid);
        }
        return uuid;
    }

    public static void setLoginType(int value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_TYPE, value);
    }

    /**
     * Same per-orientation key scheme as savePosition, but with its own keys so the two positions
     * never overwrite each other; getToolPosition reads them.
     */
    public static void saveToolPosition(int x, int y, boolean portrait) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                portrait ? KEY_TOOL_POSITION_X : KEY_TOOL_POSITION_X_HORIZONTAL, x);
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                portrait ? KEY_TOOL_POSITION_Y : KEY_TOOL_POSITION_Y_HORIZONTAL, y);
    }

    /**
     * Refreshes only the four login option fields that loadConfig also sets and leaves every other
     * field as it was; a null response does nothing.
     */
    public static void loadLoginOptions(ApiResponse response) {
        if (response != null) {
            instance.hwEnabled = response.getFlag("is_hw");
            instance.smsLogin = response.getInt("sms_login");
            instance.emailLogin = response.getInt("email_login");
            instance.bangEmail = response.getFlag("bang_email");
        }
    }

    public static void setUsername(String value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_USERNAME, value);
    }

    /**
     * Defaults when nothing is saved: portrait X uses readInt's own default, portrait Y is half
     * the screen height minus designToPx(90), landscape X is a quarter of the screen width and
     * landscape Y is 0. For a 1920-pixel-tall screen where designToPx(90) gives 135, the portrait
     * default Y is 960 - 135 = 825.
     */
    public static int[] getPosition(boolean portrait) {
        return portrait ? new int[]{PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_POSITION_X),
                PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                        KEY_POSITION_Y, ScreenUtils.getScreenHeight() / 2 -
                                ScreenUtils.designToPx(90))} : new int[]{
                PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                        KEY_POSITION_X_HORIZONTAL, ScreenUtils.getScreenWidth() / 4),
                PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                        KEY_POSITION_Y_HORIZONTAL, 0)
        };
    }

    /**
     * Looked up through ClipboardUtil only while the saved value is empty; once a non-empty
     * address is saved, later calls return it without asking again.
     */
    public static String getMacAddress() {
        Context context = GameSDK.defaultSDK().getContext();
        String macAddress = PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_MAC_ADDRESS, null);
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = ClipboardUtil.getMacAddress(context);
            PreferenceHelper.write(context, SP_NAME_SDK_CONFIG, KEY_MAC_ADDRESS, macAddress);
        }
        return macAddress;
    }

    public static void setNoticeId(int value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_NOTICE_ID, value);
    }

    /**
     * Defaults: portrait Y is a third of the screen height, landscape X a fifth of the screen
     * width and landscape Y 0. On a 1080 by 1920 portrait screen the default Y is 1920 / 3 = 640.
     */
    public static int[] getToolPosition(boolean isPortrait) {
        return isPortrait ? new int[]{PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_TOOL_POSITION_X),
                PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                        KEY_TOOL_POSITION_Y, ScreenUtils.getScreenHeight() / 3)} : new int[]{
                PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                        KEY_TOOL_POSITION_X_HORIZONTAL, ScreenUtils.getScreenWidth() / 5),
                PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                        KEY_TOOL_POSITION_Y_HORIZONTAL, 0)
        };
    }

    /**
     * Returns null when savePublishKey has never run.
     */
    public static String getPublishKey() {
        String key = PreferenceHelper.readString(GameSDK.defaultSDK().getContext(), SP_NAME_SDK_CONFIG, KEY_RSA,
                null);
        Logger.info("get publish key", key);
        return key;
    }

    public static void setUserCount(int value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_USER_COUNT, value);
    }

    public static void setPhoneCode(String value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_PHONE_CODE, value);
    }

    /**
     * Stores the negation, so setSmartDisabled(true) writes false and isSmartEnabled then returns
     * false.
     */
    public static void setSmartDisabled(boolean disabled) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_S_M_A_T, !disabled);
    }

    public static long getHeartbeat() {
        long heartbeat = PreferenceHelper.readLong(context, SP_NAME_SDK_CONFIG,
                KEY_HEARTBEAT, 30);
        // Values up to 30 read back as 30 and larger ones pass through: a saved 10 gives 30, a
        // saved 45 gives 45, and nothing saved gives the default 30.
        return heartbeat > 30 ? heartbeat : 30;
    }

    public static void setLoginPhoneS1(String loginPhoneS1) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_PHONE_S1, loginPhoneS1);
    }

    /**
     * Writes false, after which isShowCouponTip returns false instead of its default true.
     */
    public static void hideCouponTip(boolean show) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_SHOW_COUPON_TIP, false);
    }

    public static void setLoginPhoneS2(String value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_PHONE_S2, value);
    }

    public static void setDebugShowLog(boolean enable) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_DEBUG_SHOW_LOG, enable);
    }

    /**
     * True if setCanNotGoToBox saved a non-zero value or if ParamFactory reports the box disabled;
     * either one alone is enough.
     */
    public static boolean isCanNotGoToBox() {
        return PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_CAN_NOT_GO_TO_BOX, 0) != 0 || ParamFactory.isBoxDisabled();
    }

    public static String getUsername() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_USERNAME);
    }

    public static void setSpeedEasyMode(boolean speedEasyMode) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_IS_SPEED_EASY_MODE, speedEasyMode);
    }

    public static String getLoginPhone() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_PHONE);
    }

    /**
     * The ids are kept as one string; getShowedActivityIds returns an empty string when none has
     * been saved.
     */
    public static void setShowedActivityIds(String value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_SHOWED_ACTIVITY_IDS, value);
    }

    /**
     * Writes false, after which isShowToOpenFullscreen returns false instead of its default true.
     */
    public static void hideFullscreenPrompt(boolean isShow) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_SHOW_TO_OPEN_FULLSCREEN, false);
    }

    public static String getPhoneCode() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_PHONE_CODE);
    }

    public static void setShowedNoticeIds(String value) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_SHOWED_NOTICE_IDS, value);
    }

    /**
     * Writes false, after which isShowSeaRegisterDialog returns false instead of its default true.
     */
    public static void hideSeaRegisterDialog(boolean isNot) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_SHOW_SEA_REGISTER_DIALOG, false);
    }

    public static String getLoginPhoneS1() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_PHONE_S1);
    }

    /**
     * Same rule as savePassword: empty input is skipped and only the encrypted token is stored.
     */
    public static void saveAuthToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            token = ParamFactory.encrypt(token);
            PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                    KEY_AUTH_TOKEN, token);
        }
    }

    /**
     * Defaults to true until setSmartDisabled has written a value.
     */
    public static boolean isSmartEnabled() {
        return PreferenceHelper.readBoolean(context, SP_NAME_SDK_CONFIG,
                KEY_S_M_A_T, true);
    }

    public static boolean isShowCouponTip() {
        return PreferenceHelper.readBoolean(context, SP_NAME_SDK_CONFIG,
                KEY_SHOW_COUPON_TIP, true);
    }

    public static boolean isDebugShowLog() {
        return PreferenceHelper.readBoolean(context, SP_NAME_SDK_CONFIG,
                KEY_DEBUG_SHOW_LOG, false);
    }

    public static boolean isSpeedEasyMode() {
        return PreferenceHelper.readBoolean(context,
                SP_NAME_SDK_CONFIG, KEY_IS_SPEED_EASY_MODE, false);
    }

    public static String getSpeedValue() {
        return PreferenceHelper.readString(context,
                SP_NAME_SDK_CONFIG, KEY_SPEED_VALUE, "");
    }

    public static boolean isShowToOpenFullscreen() {
        return PreferenceHelper.readBoolean(context,
                SP_NAME_SDK_CONFIG, KEY_SHOW_TO_OPEN_FULLSCREEN, true);
    }

    public static int getLoginType() {
        return PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_TYPE, -1);
    }

    /**
     * Parses gameId as an integer and compares it with a fixed threshold; a null or non-numeric
     * gameId is logged and treated as not old.
     */
    public final boolean isVersionOld() {
        try {
            return Integer.parseInt(gameId) <= 20005000;
        } catch (Exception e) {
            Logger.logStackTrace(e);
            return false;
        }
    }

    public static boolean isShowSeaRegisterDialog() {
        return PreferenceHelper.readBoolean(context,
                SP_NAME_SDK_CONFIG, KEY_SHOW_SEA_REGISTER_DIALOG, true);
    }

    public static String getLoginPhoneS2() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_PHONE_S2);
    }

    public static void setSpeedValue(String speedValue) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_SPEED_VALUE, speedValue);
    }

    public static void setCountryCode(String countryCode) {
        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_COUNTRY_CODE, countryCode);
    }

    /**
     * Three outcomes: nothing saved returns an empty string, a value that decrypts is returned,
     * and a value that decrypts to null or empty is removed, so the next read returns early.
     */
    public static String getPassword() {
        String value = PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_PASSWORD);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        value = ParamFactory.decrypt(value);
        if (TextUtils.isEmpty(value)) {
            PreferenceHelper.remove(context, SP_NAME_SDK_CONFIG,
                    KEY_PASSWORD);
        }
        return value;
    }

    public static boolean isAutoLogin() {
        return PreferenceHelper.readBoolean(context, SP_NAME_SDK_CONFIG,
                KEY_AUTO_LOGIN, false);
    }

    public static String getShowedActivityIds() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_SHOWED_ACTIVITY_IDS, "");
    }

    public static String getShowedNoticeIds() {
        return PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_SHOWED_NOTICE_IDS, "");
    }

    /**
     * Same three outcomes as getPassword, for the auth token key.
     */
    public static String getAuthToken() {
        String value = PreferenceHelper.readString(context, SP_NAME_SDK_CONFIG,
                KEY_AUTH_TOKEN, "");
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        value = ParamFactory.decrypt(value);
        if (TextUtils.isEmpty(value)) {
            PreferenceHelper.remove(context, SP_NAME_SDK_CONFIG,
                    KEY_AUTH_TOKEN);
        }
        return value;
    }

    public static int getNoticeId() {
        return PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_NOTICE_ID);
    }

    /**
     * Loaded on first use and kept in the shared instance; if the lookup returns null, the next
     * call tries again.
     */
    public final Version getUpdateLibVersion() {
        if (updateLibVersion == null) {
            updateLibVersion = SDKUtil.getUpdateLibVersion(context);
        }
        return updateLibVersion;
    }

    // True on the first of every three logins.
    public static boolean countLogin() {
        // The counter cycles 0, 1, 2. A read of 0 returns true and saves 1, a read of 1 returns
        // false and saves 2, and a read of 2 returns false and saves 0 because the incremented 3
        // is not below 3.
        int count = PreferenceHelper.readInt(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_COUNT, 0);
        boolean show = count == 0;
        count++;

        PreferenceHelper.write(context, SP_NAME_SDK_CONFIG,
                KEY_LOGIN_COUNT, count < 3 ? count : 0);
        return show;
    }

    /**
     * Set once during class initialization from GameSDK, so GameSDK must already supply a context
     * before SDKConfig is first used; most static methods read through this field.
     */
    private static Context context = GameSDK.defaultSDK().getContext();

}
