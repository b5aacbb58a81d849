package com.c3733.sdk.core.data;

import org.json.JSONObject;

/**
 * The code and message of a raw reply, read before it is dispatched. A reply that isn't JSON
 * keeps code 0, so it is dispatched as a plain result.
 */
final class LoginResult {

    private int code;
    private String msg;

    LoginResult() {
    }

    LoginResult(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            code = obj.optInt("code");
            msg = obj.optString("msg");
        } catch (Exception e) {
            code = 0;
        }
    }

    final int getCode() {
        return code;
    }

    final String getMsg() {
        return msg;
    }

    final void setMsg(String msg) {
        this.msg = msg;
    }
}
