/*
 * Handles the reply to an unbind request, and hides the loading dialog in every case. On success
 * it stops the code countdown, clears the cached mobile, toasts the unbind notice, broadcasts an
 * account refresh and leaves through goBack. A rejected reply or a request failure only shows the
 * message.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class UnbindPhoneCallback extends HttpCallback {
   private BindPhoneView owner;

   @Override
   public final void onFailure(int code, String message) {
      LoadingDialogManager.hideLoading();
      CommonUtils.toast(message);
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      LoadingDialogManager.hideLoading();
      if (response.isSuccess()) {
         CountdownManager.getInstance().stop();
         UserInfo.getInstance().mobile = null;
         CommonUtils.toast(UiStrings.unbindSuccessText);
         BindPhoneView.sendRefreshBroadcast(this.owner);
         this.owner.goBack();
      } else {
         CommonUtils.toast(response.getMessage());
      }

   }

   UnbindPhoneCallback(BindPhoneView owner) {
      this.owner = owner;
   }
}
