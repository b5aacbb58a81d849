/*
 * Handles a tapped link in an HtmlTextView by picking a title from the URL. It then passes the
 * title and URL to the supplied BiCallback or, when there is no callback, opens them in a web
 * dialog from the text view's context.
 */
package com.c3733.sdk.core.widget;

import android.text.TextUtils;

import com.c3733.sdk.core.display.callback.BiCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LinkCallback;
import com.c3733.sdk.core.util.SdkLauncher;

/**
 * 链接处理
 */
final class HtmlLinkHandler implements LinkCallback {
    private BiCallback callback;
    private HtmlTextView textView;

    HtmlLinkHandler(HtmlTextView textView, BiCallback callback) {
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public final void onLink(String url) {
        String title = "";
        // Agreement and privacy URLs get their titles by substring match; any other URL, and an
        // empty or null one, keeps an empty title.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("float/help/agreement")) {
                title = UiStrings.userAgreementTitle;
            } else if (url.contains("sdk/privacy")) {
                title = UiStrings.privacyPolicyText;
            }
        }

        if (callback != null) {
            callback.onResult(title, url);
        } else {
            SdkLauncher.showWebDialog(textView.getContext(), title, url, null);
        }
    }
}
