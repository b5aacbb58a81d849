/*
 * Receives the country picked in the area-code picker, shows its code with a "+" prefix in the
 * bind-phone row and stores that code as the SDK's country code.
 */
package com.c3733.sdk.core.ui.account;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CountryBean;
import com.c3733.sdk.core.ui.login2.area.AreaCodeSelectListener;

final class AreaCodePickListener implements AreaCodeSelectListener {
   private BindPhoneView owner;

   @Override
   public final void onSelect(CountryBean country) {
      this.owner.areaCodeView.setText("+" + country.code);
      SDKConfig.setCountryCode(country.code);
   }

   AreaCodePickListener(BindPhoneView owner) {
      this.owner = owner;
   }
}
