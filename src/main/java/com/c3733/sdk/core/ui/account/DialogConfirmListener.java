/*
 * Carries the phone and code entered for unbinding into the confirm dialog. Confirming submits the
 * unbind through BindPhoneView.submitUnbind; cancelling leaves the screen unchanged.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class DialogConfirmListener implements DialogCallback {
   private BindPhoneView owner;
   private String phone;
   private String code;

   @Override
   public final void onConfirm() {
      BindPhoneView.submitUnbind(this.owner, this.phone, this.code);
   }

   @Override
   public final void onCancel() {
   }

   DialogConfirmListener(BindPhoneView owner, String phone, String code) {
      this.owner = owner;
      this.phone = phone;
      this.code = code;
   }
}
