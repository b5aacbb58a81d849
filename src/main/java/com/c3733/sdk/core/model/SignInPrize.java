/*
 * Parses one sign-in reward from JSON, where two prizes count as the same reward when their ids
 * match.
 */
package com.c3733.sdk.core.model;

import java.util.Objects;

import org.json.JSONObject;

public final class SignInPrize {
    private int id;
    private int siId;
    public int day;
    private String card;
    public int vipOtherPrize;
    public String img;
    public String info;
    public String buttonText;
    public int status;

    /**
     * Needs a non-null object; missing keys become 0 or empty strings.
     */
    public SignInPrize(JSONObject obj) {
        this.id = obj.optInt("id");
        this.siId = obj.optInt("si_id");
        this.day = obj.optInt("day");
        this.card = obj.optString("card");
        this.vipOtherPrize = obj.optInt("vip_other_prize");
        this.img = obj.optString("img");
        this.info = obj.optString("info");
        this.buttonText = obj.optString("button_text");
        this.status = obj.optInt("status");
    }

    /**
     * Prizes are equal when their ids match, even if day, status or text differ, so a set keeps
     * one prize per id.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            SignInPrize prize = (SignInPrize)other;
            return this.id == prize.id;
        } else {
            return false;
        }
    }

    /**
     * Hashes only id, which keeps it consistent with equals.
     */
    public final int hashCode() {
        return Objects.hash(new Object[]{this.id});
    }

}
