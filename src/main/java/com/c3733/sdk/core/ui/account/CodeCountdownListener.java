/*
 * Forwards each countdown tick by posting a CountdownUpdater on the send-code button, delayed by
 * 300 ms, so the label changes on the UI thread.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.monitor.CountdownListener;

final class CodeCountdownListener implements CountdownListener {
   final BindPhoneView owner;

   @Override
   public final void onCountdown(int seconds) {
      this.owner.sendCodeButton.postDelayed(new CountdownUpdater(this, seconds), 300L);
   }

   CodeCountdownListener(BindPhoneView owner) {
      this.owner = owner;
   }
}
