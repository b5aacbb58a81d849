/*
 * Parses a coupon from JSON and also hosts static helpers that build the SDK's web page addresses.
 * The helpers read SDKConfig fields or the base addresses from FloatContainer at call time, so
 * each call reflects the current configuration. Several of them return "" when nothing is
 * configured, so callers must treat an empty string as no page.
 */
package com.c3733.sdk.core.data;

import android.text.TextUtils;

import com.c3733.sdk.core.SDKConfig;

import org.json.JSONObject;

/**
 * 优惠券
 */
public class CouponBean {
    public String id;
    public String money;
    public String reachMoney;
    public String title;
    private String remark;
    public int type;
    private int period;
    private int maxTake;
    private int gameId;
    public boolean takeStatus;
    private int remain;
    private long createTime;
    public long expireTime;
    private int recordTotal;
    private String titlePic;
    public String unit;
    public String periodTitle;
    public String expireTimeText;
    private String detailPeriodTitle;
    public String instructions;

    /**
     * A null object leaves every field at its default; missing keys give "" for strings, 0 for
     * numbers and false for takeStatus.
     */
    public CouponBean(JSONObject json) {
        if (json != null) {
            id = json.optString("id");
            money = json.optString("money");
            reachMoney = json.optString("reach_money");
            title = json.optString("title");
            remark = json.optString("remark");
            type = json.optInt("type");
            period = json.optInt("period");
            maxTake = json.optInt("max_take");
            gameId = json.optInt("game_id");
            takeStatus = json.optBoolean("take_status");
            remain = json.optInt("remain");
            title = json.optString("title");
            remark = json.optString("remark");
            // Both times keep the server's numbers unchanged; no unit conversion happens here.
            createTime = json.optLong("create_time");
            expireTime = json.optLong("expire_time");
            recordTotal = json.optInt("recordTotal");
            titlePic = json.optString("titlepic");
            unit = json.optString("unit");
            periodTitle = json.optString("period_title");
            expireTimeText = json.optString("expire_time_text");
            detailPeriodTitle = json.optString("detail_period_title");
            instructions = json.optString("instructions");
        }
    }

    /**
     * 获取隐私政策地址
     */
    public static String getPrivacyUrl() {
        // The path is joined with no separator, so the address is well formed only when getWebUrl
        // ends with a slash; the other getWebUrl helpers below follow the same rule.
        return FloatContainer.getInstance().getWebUrl() + "sdk/privacy";
    }

    /**
     * 获取用户协议地址
     */
    public static String getAgreementUrl() {
        return FloatContainer.getInstance().getWebUrl() + "sdk/agreement";
    }

    /**
     * 获取我的平台币 地址
     */
    public static String getPlatCoinUrl() {
        // A configured ptbUrl wins; a null or empty one falls back to the platcoin page under the
        // API base with isNew=1.
        String url = SDKConfig.getInstance().ptbUrl;
        if (TextUtils.isEmpty(url)) {
            url = FloatContainer.getInstance().getApiUrl() + "float.php/float/box/platcoin.html?isNew=1";
        }
        return url;
    }

    /**
     * 获取公告: the notice the server's config carries, "" when it has none.
     */
    public static String getNoticeText() {
        String text = SDKConfig.getInstance().notice;
        return text == null ? "" : text;
    }

    /**
     * 获取我的抽奖卡 地址
     */
    public static String getSqkUrl() {
        // TextUtils.isEmpty treats null and "" alike, so this only turns null into ""; there is no
        // fallback page, and the cwk, more, kefu and recycle helpers below do the same.
        String url = SDKConfig.getInstance().sqkUrl;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    /**
     * The saving card (CWK) page.
     */
    public static String getCwkUrl() {
        String url = SDKConfig.getInstance().cwkUrl;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    /**
     * The message centre page.
     */
    public static String getMessageCenterUrl() {
        // Built from the web base like the privacy page, with no configurable override.
        return FloatContainer.getInstance().getWebUrl() + "h5/message/index";
    }

    /**
     * The consumption records page.
     */
    public static String getRecordUrl() {
        return FloatContainer.getInstance().getWebUrl() + "h5/record/index";
    }

    /**
     * The feedback page, the same as FeedbackBean's.
     */
    public static String getFeedbackUrl() {
        return FeedbackBean.getFeedbackUrl();
    }

    /**
     * An activity's apply page; the page reads the activity from the BOX bridge.
     */
    public static String getDetailUrl() {
        return FloatContainer.getInstance().getWebUrl() + "h5/rebate/apply";
    }

    /**
     * 获取我的vip 地址
     */
    public static String getVipUrl() {
        // A configured svipUrl wins; otherwise the VIP page under the web base is used.
        String url = SDKConfig.getInstance().svipUrl;
        if (TextUtils.isEmpty(url)) {
            url = FloatContainer.getInstance().getWebUrl() + "h5/vip/index";
        }
        return url;
    }

    /**
     * 获取 更多 地址
     */
    public static String getMoreUrl() {
        String url = SDKConfig.getInstance().moreUrl;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    /**
     * 获取 客服 地址
     */
    public static String getKefuUrl() {
        String url = SDKConfig.getInstance().kefuUrl;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    /**
     * 获取 回收 地址
     */
    public static String getRecycleUrl() {
        String url = SDKConfig.getInstance().recycleUrl;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }
}
