/*
 * Handles the reply to a bind-phone request for the number given at construction, and hides the
 * loading dialog in both paths. On success it sets the cached user's mobile to that number, flags
 * and saves a quick account as bound, stops the code countdown, broadcasts an account refresh and
 * leaves the screen. Otherwise it only shows a toast.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.UserStore;

final class BindPhoneCallback extends HttpCallback {
   private String phone;
   private BindPhoneView owner;

   BindPhoneCallback(BindPhoneView owner, String phone) {
      this.owner = owner;
      this.phone = phone;
   }

   @Override
   public final void onFailure(int code, String message) {
      LoadingDialogManager.hideLoading();
      CommonUtils.toast(message);
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      LoadingDialogManager.hideLoading();
      if (response.isSuccess()) {
         UserInfo.getInstance().mobile = this.phone;
         CommonUtils.toast(UiStrings.bindSuccessText);
         Account account = CoreApi.getUserInfo();
         // Only a quick account gets the bound flag set and persisted; other accounts, or no
         // account, skip this step.
         if (account != null && account.isQuickAccount()) {
            account.isBinded = true;
            UserStore.saveAccount(account);
         }

         CountdownManager.getInstance().stop();
         BindPhoneView.sendRefreshBroadcast(this.owner);
         this.owner.goBack();
      } else {
         CommonUtils.toast(response.getMessage());
      }

   }
}
