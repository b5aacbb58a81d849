/*
 * Handles the day-total reply for WelfareView2: the reply is stored as the view's WebLink; if that
 * link has no web URL the footer banner is removed, otherwise the tip shows its text, or an empty
 * string.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.WebLink;

final class WelfareInfoCallback extends HttpCallback {

    private WelfareView2 owner;

    WelfareInfoCallback(WelfareView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(int code, String message) {
        super.onFailure(code, message);
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        owner.info = new WebLink(response);
        if (CommonUtils.isEmpty(owner.info.webUrl)) {
            owner.hideFooter();
        } else {
            owner.tipView.setText(CommonUtils.isEmpty(owner.info.text) ? "" : owner.info.text);
        }
    }
}
