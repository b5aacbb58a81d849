/*
 * Parses a server reply string once, in the constructor, and serves reads of its top-level code
 * and message and of the fields inside its "data" object. If parsing fails, json stays null, so
 * getCode gives -1 and isSuccess gives false. In every case data ends up as an object, never null,
 * so the keyed getters need no null checks. The many alternately named getters all delegate to a
 * few core reads.
 */
package com.c3733.sdk.core.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A server reply: {"code": 1, "msg": "...", "data": {...}}. Code 1 is success. Keyed getters read
 * inside "data" and never throw: a missing key gives "", 0, false or null.
 */
public final class ApiResponse {

    /**
     * Package-private; null after unparsable input, which the top-level getters check before
     * reading.
     */
    JSONObject json;
    private JSONObject data;

    public ApiResponse(String result) {
        try {
            json = new JSONObject(result);
            data = json.optJSONObject("data");
        } catch (Exception e) {
            json = null;
        }
        // optJSONObject also gives null when "data" is missing or holds a list, which is why
        // getDataArray reads json rather than data.
        if (data == null) {
            data = new JSONObject();
        }
    }

    public final boolean isSuccess() {
        return getCode() == 1;
    }

    public final int getCode() {
        // -1 stands for both an unparsable reply and a reply without a code.
        return json == null ? -1 : json.optInt("code", -1);
    }

    public final String getMessage() {
        return json == null ? "" : json.optString("msg");
    }

    public final JSONObject getData() {
        return data;
    }

    /**
     * "data" of a reply that carries a list there instead of an object (the pay records); null
     * otherwise.
     */
    public final JSONArray getDataArray() {
        return json == null ? null : json.optJSONArray("data");
    }

    public final String getString(String key) {
        // isNull is true both for a missing key and for JSON null, so each gives "" and not the
        // text "null".
        return data.isNull(key) ? "" : data.optString(key);
    }

    public final String optString(String key) {
        return getString(key);
    }

    public final int getInt(String key) {
        return data.optInt(key);
    }

    public final boolean getBoolean(String key, boolean fallback) {
        return data.optBoolean(key, fallback);
    }

    /**
     * True for true, 1 or "1".
     */
    public final boolean getFlag(String key) {
        Object value = data.opt(key);
        // A missing key makes String.valueOf give "null", so the result is false; 1 becomes "1"
        // and gives true, while "yes" gives false.
        return Boolean.TRUE.equals(value) || "1".equals(String.valueOf(value))
                || "true".equals(String.valueOf(value));
    }

    public final JSONObject getJSONObject(String key) {
        return data.optJSONObject(key);
    }

    public final JSONObject getJsonObject(String key) {
        return getJSONObject(key);
    }

    public final JSONObject getObject(String key) {
        return getJSONObject(key);
    }

    public final JSONArray getJSONArray(String key) {
        return data.optJSONArray(key);
    }

    public final JSONArray getJsonArray(String key) {
        return getJSONArray(key);
    }

    public final JSONArray getArray(String key) {
        return getJSONArray(key);
    }

    public final JSONArray optJSONArray(String key) {
        return getJSONArray(key);
    }

    public final JSONArray optJsonArray(String key) {
        return getJSONArray(key);
    }

    @Override
    public final String toString() {
        return String.valueOf(json);
    }
}
