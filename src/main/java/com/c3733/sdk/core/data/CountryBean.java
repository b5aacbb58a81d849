/*
 * Holds one country entry parsed from JSON; a null object leaves every field null, while missing
 * keys give "" through optString.
 */
package com.c3733.sdk.core.data;

import org.json.JSONObject;

/**
 * 国家
 */
public class CountryBean {
    public String zCountry; //中文名
    private String eCountry;     //英文名
    public String code;
    private String mark;

    public CountryBean(JSONObject json) {
        if (json != null) {
            zCountry = json.optString("z_country");
            eCountry = json.optString("e_country");
            code = json.optString("code");
            mark = json.optString("mark");
        }
    }
}
