/*
 * Handles the server reply to a real-name submission, and hides the loading dialog on every
 * outcome. On success it marks the cached user with auth status 1, sends the account refresh
 * broadcast, toasts any non-empty server message and returns the settings page to its main page. A
 * rejected reply or a request failure only toasts the message.
 */
package com.c3733.sdk.core.ui.account;

import android.content.Intent;
import android.text.TextUtils;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.utils.LightBroadcastManager;

final class AuthSubmitCallback extends HttpCallback {
   private RealNameView view;

   AuthSubmitCallback(RealNameView view) {
      this.view = view;
   }

   @Override
   public final void onFailure(int code, String message) {
      LoadingDialogManager.hideLoading();
      RealNameView.showToast(message);
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      LoadingDialogManager.hideLoading();
      if (response.isSuccess()) {
         UserInfo.getInstance().authStatus = 1;
         LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.3733sdk.account.refresh"));
         if (!TextUtils.isEmpty(response.getMessage())) {
            CommonUtils.toast(response.getMessage());
         }

         this.view.callback.showMainPage();
      } else {
         RealNameView.showToast(response.getMessage());
      }

   }
}
