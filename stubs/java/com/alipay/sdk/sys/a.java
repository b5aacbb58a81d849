// Stand-in for the Alipay SDK's client-info builder (billing, not available here): builds the
// small JSON object the H5 pay order string carries as its business context.
package com.alipay.sdk.sys;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {

    public a(Context context) {
    }

    /**
     * {"key":"value"} as a string.
     */
    public String a(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
