package com.c3733.sdk.core.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;

/**
 * Where a link tapped in one of the SDK's web pages goes: a web address stays in the page, any
 * other scheme (an app's own link) is handed to the system.
 */
public final class WebUrlHandler {

    public static void handle(WebView view, String url, WebUrlCallback callback) {
        if (url.startsWith("http")) {
            callback.onUrl(url);
            return;
        }
        view.stopLoading();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.logStackTrace(e);
            CommonUtils.showMessage(UiStrings.appNotFoundText);
        }
    }
}
