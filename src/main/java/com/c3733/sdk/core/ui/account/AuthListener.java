/*
 * Receives the value HtmlTextView reports for the agreement text, casts it to a String URL and
 * asks the settings page to show it in a dialog under the tip title.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.display.callback.BiCallback;

final class AuthListener implements BiCallback {
   private RealNameView view;

   @Override
   public final void onResult(Object source, Object value) {
      String url = (String)value;
      this.view.callback.showDialog(UiStrings.tipTitle, url);
   }

   AuthListener(RealNameView view) {
      this.view = view;
   }
}
