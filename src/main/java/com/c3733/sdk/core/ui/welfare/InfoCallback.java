/*
 * Stores the promo link from the server response on the welfare panel, then either fills the
 * footer title with its text or, when the link has no URL, removes the footer.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.WebLink;

final class InfoCallback extends HttpCallback {
	private WelfareView panel;

	InfoCallback(WelfareView panel) {
		this.panel = panel;
	}

	@Override
	public void onFailure(int errorCode, String message) {
		super.onFailure(errorCode, message);
	}

	@Override
	public void onSuccess(ApiResponse resp) {
		panel.info = new WebLink(resp);
		if (!CommonUtils.isEmpty(panel.info.webUrl)) {
			panel.titleText.setText(CommonUtils.isEmpty(panel.info.text) ? "" : panel.info.text);
		} else {
			panel.removeFooter();
		}
	}
}
