/*
 * Reads two sums and two counts from a coupon JSON object; only the counts are public, and
 * ActivityManager adds them to decide whether coupon recharge is offered. A null object leaves all
 * four at zero.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.util.Logger;

import org.json.JSONObject;

public final class CouponStats {

    private double sSum;
    public int sCount;
    private double sum;
    public int count;

    public CouponStats(JSONObject obj) {
        if (obj != null) {
            try {
                this.sSum = obj.optDouble("s_sum");
                this.sCount = obj.optInt("s_count");
                this.sum = obj.optDouble("sum");
                this.count = obj.optInt("count");
            } catch (Exception e) {
                Logger.logStackTrace(e);
            }

        }
    }
}
