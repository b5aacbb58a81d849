/*
 * Hands a download link to whatever app on the device opens its URL.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;

/**
 * A download link on a news page is handed to the system (the browser downloads it).
 */
final class WebDownloadListener implements DownloadListener {
	private ContentFloatView owner;

	WebDownloadListener(ContentFloatView owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK lets the context start an activity even when it is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.getContext().startActivity(intent);
		} catch (Exception e) {
			// With no app able to open the link, the error is logged and a message is shown
			// instead of a crash.
			Logger.logStackTrace(e);
			CommonUtils.showMessage(UiStrings.appNotFoundText);
		}
	}
}
