/*
 * Handles the reply to a verification-code SMS request. The send-code button was disabled and the
 * countdown started before the request went out. So a request failure, or a reply not marked
 * successful, undoes both: the button is re-enabled with its plain label and the countdown is
 * stopped. The server message is toasted on every reply.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class SmsSendCallback extends HttpCallback {
   private BindPhoneView owner;

   SmsSendCallback(BindPhoneView owner) {
      this.owner = owner;
   }

   @Override
   public final void onFailure(int code, String message) {
      LoadingDialogManager.hideLoading();
      this.owner.sendCodeButton.setEnabled(true);
      this.owner.sendCodeButton.setText(UiStrings.getVerifyCodeText);
      CountdownManager.getInstance().stop();
      CommonUtils.toast(message);
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      LoadingDialogManager.hideLoading();
      if (!response.isSuccess()) {
         this.owner.sendCodeButton.setEnabled(true);
         this.owner.sendCodeButton.setText(UiStrings.getVerifyCodeText);
         CountdownManager.getInstance().stop();
      }

      CommonUtils.toast(response.getMessage());
   }
}
