/*
 * Parses a game detail JSON object into display fields, a VIP price table and a flat list of news
 * items. Everything runs inside one try block, so an error partway keeps what was set before it
 * and leaves later fields at their defaults. vipPrices is created first and is never null after
 * construction. classId defaults to "1" and payRebate to 100 when absent.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameDetail {
    private String id;
    private String appId;
    private String title;
    private String titlePic;
    public String classId;
    private String activity;
    private String kefuQqUrl;
    private String newsText;
    private String smallText;
    private int payRebate;
    public List vipPrices;
    private List newsGroups;
    private String actionText;
    private boolean hasCoupon;

    /**
     * A null obj throws at the first optString call and is logged, leaving vipPrices empty and
     * classId null.
     */
    public GameDetail(JSONObject obj) {
        try {
            this.vipPrices = new ArrayList();
            this.id = obj.optString("id");
            this.appId = obj.optString("app_id");
            this.title = obj.optString("title");
            this.titlePic = obj.optString("titlepic");
            this.activity = obj.optString("activity");
            this.kefuQqUrl = obj.optString("kefu_qq_url");
            this.newsText = obj.optString("newstext");
            this.smallText = obj.optString("smalltext");
            this.classId = obj.optString("classid", "1");
            this.payRebate = obj.optInt("pay_rebate", 100);
            this.hasCoupon = obj.optBoolean("has_coupon");
            JSONArray vipPriceArray = obj.optJSONArray("vip_price");
            if (vipPriceArray != null && vipPriceArray.length() > 0) {
                for(int i = 0; i < vipPriceArray.length(); ++i) {
                    // The header row is added only before the first entry, so n price entries give
                    // n + 1 rows; for example, two entries give header, first, second.
                    if (i == 0) {
                        // header row of the VIP price table
                        VipPrice vipPriceHead = new VipPrice();
                        vipPriceHead.levelTitle = UiStrings.vipLevelText;
                        vipPriceHead.recharge = "RMB";
                        this.vipPrices.add(vipPriceHead);
                    }

                    // getJSONObject throws on an entry that is not an object, ending parsing while
                    // keeping the rows already added.
                    JSONObject vipPriceObject = vipPriceArray.getJSONObject(i);
                    VipPrice vipPrice = new VipPrice();
                    vipPrice.levelTitle = vipPriceObject.optString("level_title");
                    vipPrice.recharge = vipPriceObject.optString("recharge");
                    this.vipPrices.add(vipPrice);
                }
            }

            JSONArray noticesArray = obj.optJSONArray("notices");
            if (noticesArray != null && noticesArray.length() != 0) {
                // Only the first notice is examined, and its action_text is kept only when
                // action_code is 1; getInt and getString throw when a key is missing.
                JSONObject noticesObject = noticesArray.getJSONObject(0);
                if (noticesObject.getInt("action_code") == 1) {
                    this.actionText = noticesObject.getString("action_text");
                }
            }

            JSONArray newsGroupArray = obj.optJSONArray("news_groups");
            if (newsGroupArray != null && newsGroupArray.length() > 0) {
                // newsGroups stays null when "news_groups" is absent or empty.
                this.newsGroups = new ArrayList();

                for(int i = 0; i < newsGroupArray.length(); ++i) {
                    // Each element is itself an array whose items are flattened in order into
                    // newsGroups; for example, [[a,b],[c]] gives a, b, c.
                    JSONArray tempNewsGroupArray = newsGroupArray.getJSONArray(i);
                    if (tempNewsGroupArray != null && tempNewsGroupArray.length() != 0) {
                        for(int j = 0; j < tempNewsGroupArray.length(); ++j) {
                            JSONObject newsGroupObject = tempNewsGroupArray.getJSONObject(j);
                            NewsItem newsGroup = new NewsItem(newsGroupObject);
                            this.newsGroups.add(newsGroup);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }

    }


}
