/*
 * Parses an apply type from JSON, a numeric code plus its label; a null object leaves type 0 and
 * the label null.
 */
package com.c3733.sdk.core.model;

import org.json.JSONObject;

public final class ApplyType {
    public int type;

    public String typeStr;

    public ApplyType(JSONObject obj) {
        if (obj != null) {
            this.type = obj.optInt("type");
            this.typeStr = obj.optString("type_str");
        }

    }
}
