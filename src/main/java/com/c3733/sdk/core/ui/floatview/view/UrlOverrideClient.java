/*
 * Link policy for WebPageView2. URLs starting with http load in the same WebView, and any other
 * scheme goes to the system as a VIEW intent.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.BaseWebViewClient;
import com.c3733.sdk.core.util.Logger;

final class UrlOverrideClient extends BaseWebViewClient {
	private WebPageView2 panel;

	UrlOverrideClient(WebPageView2 webPageView2) {
		this.panel = webPageView2;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A plain prefix test, so both http and https URLs match.
		if (url.startsWith("http")) {
			Logger.error("web jump to", url);
			view.loadUrl(url);
		} else {
			// 非 http 链接交给系统打开
			view.stopLoading();
			try {
				Logger.error("open url", url);
				Uri uri = Uri.parse(url);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				// 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the activity start even when the
				// view's context is not an Activity.
				intent.addFlags(268435456);
				panel.getContext().startActivity(intent);
			} catch (Exception e) {
				CommonUtils.showMessage(UiStrings.appNotFoundText);
				e.printStackTrace();
			}
		}
		// Always true, so the WebView never navigates on its own.
		return true;
	}
}
