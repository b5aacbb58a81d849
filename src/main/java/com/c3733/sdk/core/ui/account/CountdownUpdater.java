/*
 * Applies one countdown tick to the send-code button. A zero tick re-enables the button with its
 * plain get-code label; any other value keeps it disabled and shows the remaining seconds.
 */
package com.c3733.sdk.core.ui.account;

import android.annotation.SuppressLint;

import com.c3733.sdk.core.strings.UiStrings;

final class CountdownUpdater implements Runnable {
   private int seconds;
   private CodeCountdownListener listener;

   @Override
   @SuppressLint({"ResourceAsColor"})
   public final void run() {
      if (this.listener.owner.sendCodeButton != null) {
         // For example, a tick of 42 disables the button and formats 42 into the resend text,
         // while 0 unlocks it.
         if (this.seconds == 0) {
            this.listener.owner.sendCodeButton.setEnabled(true);
            this.listener.owner.sendCodeButton.setText(UiStrings.getVerifyCodeText);
         } else {
            this.listener.owner.sendCodeButton.setEnabled(false);
            this.listener.owner.sendCodeButton.setText(String.format(UiStrings.resendCountdownFormat, this.seconds));
         }
      }

   }

   CountdownUpdater(CodeCountdownListener listener, int seconds) {
      this.listener = listener;
      this.seconds = seconds;
   }
}
