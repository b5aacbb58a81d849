/*
 * Fills the real-name form from the server's stored user info. If no real name is on record, the
 * submit button is enabled for a first entry. Otherwise the stored name and ID number are shown in
 * locked, greyed inputs, and the button is disabled, relabelled as verified and redrawn with a
 * grey rounded background. Any exception while reading the reply or updating the views is sent to
 * onFailure.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;

final class AuthInfoCallback extends HttpCallback {
   private RealNameView view;

   @Override
   public final void onFailure(int code, String message) {
      super.onFailure(code, message);
   }

   AuthInfoCallback(RealNameView view) {
      this.view = view;
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      super.onSuccess(response);

      try {
         response.getInt("auth_status");
         String realName = response.getString("real_name");
         String idCard = response.getString("id_card");
         // No real name given yet: the form stays open and submit is allowed.
         if (CommonUtils.isEmpty(realName)) {
            this.view.submitButton.setEnabled(true);
            return;
         }
         this.view.nameInput.setText(realName);
         this.view.nameInput.setEnabled(false);
         this.view.nameInput.setTextColor(-8816263);
         this.view.idCardInput.setText(idCard);
         this.view.idCardInput.setEnabled(false);
         this.view.idCardInput.setTextColor(-8816263);
         this.view.submitButton.setEnabled(false);
         this.view.submitButton.setText(UiStrings.verifiedText);
         this.view.submitButton.setBackgroundDrawable(MenuItem.roundedDrawable(-5131855, (float)this.view.designToPx(44)));
      } catch (Exception e) {
         // Any exception thrown while reading fields or touching the views takes the same failure
         // path as a request error, with code 0 and an empty message.
         this.onFailure(0, "");
      }

   }
}
