/*
 * Holds the WebView user agent plus two telephony-derived strings that DeviceInfo fills later,
 * with hasExtra marking whether that fill has happened.
 */
package com.c3733.sdk.core.model;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.c3733.sdk.GameSDK;

public final class UserAgentInfo {
    public String userAgent = "aa";
    private int version = 2;
    public boolean hasExtra = false;
    public String extraText;
    public String extraLabel;

    public UserAgentInfo() {

    }

    /**
     * The byte parameter only selects this constructor. It builds a throwaway WebView on the
     * activity context to read the default user agent, then destroys it, and an empty result
     * becomes "unknow". It must run on a thread where views can be created.
     */
    public UserAgentInfo(byte __) {
        final Context context = GameSDK.defaultSDK().getActivityContext();
        final WebView webview = new WebView(context);
        webview.layout(0, 0, 0, 0);

        this.userAgent = webview.getSettings().getUserAgentString();
        webview.destroy();
        if (TextUtils.isEmpty(this.userAgent)) {
            this.userAgent = "unknow";
        }
    }
}
