package com.c3733.sdk.core.data.model;

import org.json.JSONObject;

/**
 * One rebate application as the records list returns it. type says what the row shows under its
 * top line (3 the gift code, 4 the remark); statusType says what the detail page shows (3 the
 * link, a code the player copies; 4 detailValue, the reason). finishTime is in seconds, 0 while
 * nothing was issued.
 */
public final class DetailItem {
    public String id;
    public String imageUrl;
    public String title;
    public String status;
    public String price;
    public String priceColor;
    public int type;
    public String giftCode;
    public String remark;
    public String subtitle;
    public int statusType;
    public String link;
    public String detailValue;
    public String name;
    public String amount;
    public String createTime;
    public String payment;
    public String coupon;
    public long finishTime;

    /**
     * Missing keys give "" or 0. price_color is "#RRGGBB" (the detail page parses it).
     */
    public DetailItem(JSONObject json) {
        id = json.optString("id");
        imageUrl = json.optString("pic");
        title = json.optString("title");
        status = json.optString("status");
        price = json.optString("price");
        priceColor = json.optString("price_color");
        type = json.optInt("type");
        giftCode = json.optString("card_code");
        remark = json.optString("remark");
        subtitle = json.optString("subtitle");
        statusType = json.optInt("status_type");
        link = json.optString("link");
        detailValue = json.optString("reason");
        name = json.optString("role_name");
        amount = json.optString("amount");
        createTime = json.optString("create_time");
        payment = json.optString("payment");
        coupon = json.optString("coupon");
        finishTime = json.optLong("finish_time");
    }
}
