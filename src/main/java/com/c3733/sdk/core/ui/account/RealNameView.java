/*
 * Builds the real-name verification screen and drives its two requests. Once the widgets are set
 * up, initWidgets fetches the stored identity through AuthInfoCallback. That callback either
 * unlocks the submit button, which starts disabled, or shows the saved details read-only.
 * Submitting checks both fields locally, shows a loading dialog and sends the name and ID number,
 * and AuthSubmitCallback handles the reply. The back button and a successful submit both return
 * the settings page to its main page.
 */
package com.c3733.sdk.core.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.util.DeviceUtils;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.HtmlTextView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class RealNameView extends ScaledLinearLayout {
   private ImageView backButton;
   /**
    * Package-visible, like the two inputs, so AuthInfoCallback can unlock the form or fill and
    * lock it.
    */
   Button submitButton;
   EditText nameInput;
   EditText idCardInput;
   /**
    * Settings page used to go back to the main page and to show the link dialog from the agreement
    * text.
    */
   final SettingsPage callback;

   /**
    * Static helper through which AuthSubmitCallback reports failures.
    */
   protected static void showToast(String message) {
      CommonUtils.toast(message);
   }

   @Override
   protected final void initData() {
      this.backButton.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
   }

   @Override
   @SuppressLint("ResourceAsColor")
   protected final void initView(Context context) {
      this.setOrientation(1);
      this.setBackgroundColor(-1);
      // Same title bar as the bind-phone screen: a centred title, a back arrow on the left and a
      // one-pixel divider at the bottom.
      RelativeLayout titleBar = new RelativeLayout(context);
      titleBar.setId(titleBar.hashCode());
      this.addView(titleBar, new LayoutParams(-1, this.designToPx(92)));
      titleBar.addView(ViewFactory.createTitleView(context, UiStrings.realNameVerifyText, -16777216, 17, true, this.designToPx(32)), new RelativeLayout.LayoutParams(-1, -1));
      this.backButton = ViewFactory.createIconView(context, "arrow_left_black");
      this.backButton.setPadding(this.designToPx(28), this.designToPx(27), this.designToPx(28), this.designToPx(27));
      titleBar.addView(this.backButton, new RelativeLayout.LayoutParams(this.designToPx(77), this.designToPx(92)));
      View divider = new View(context);
      divider.setBackgroundColor(-1315861);
      RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, this.designToPx(1));
      dividerParams.addRule(12);
      titleBar.addView(divider, dividerParams);
      ScrollView scrollView = new ScrollView(context);
      this.addView(scrollView, new LayoutParams(-1, -1));
      LinearLayout content = new LinearLayout(context);
      content.setOrientation(1);
      scrollView.addView(content);
      content.setPadding(this.designToPx(36), this.designToPx(36), this.designToPx(36), this.designToPx(36));
      TextView tipView = ViewFactory.createTextView(context, UiStrings.realNameLawNotice, -104960, this.designToPx(26));
      tipView.setGravity(3);
      content.addView(tipView);
      this.nameInput = ViewFactory.createInputField(context, UiStrings.enterRealNameHint, true);
      LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(78));
      nameParams.topMargin = this.designToPx(40);
      // When the device flag is set, both inputs ask the keyboard not to open its full-screen
      // editor, which could otherwise cover the form.
      if (DeviceUtils.imeFixEnabled) {
         this.nameInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
      }

      content.addView(this.nameInput, nameParams);
      this.idCardInput = ViewFactory.createInputField(context, UiStrings.enterIdNumberHint, true);
      LinearLayout.LayoutParams idCardParams = new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(78));
      idCardParams.topMargin = this.designToPx(25);
      content.addView(this.idCardInput, idCardParams);
      if (DeviceUtils.imeFixEnabled) {
         this.idCardInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
      }

      this.submitButton = ViewFactory.createButton(context, this.designToPx(44), UiStrings.submitText);
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, this.designToPx(88));
      buttonParams.leftMargin = this.designToPx(80);
      buttonParams.rightMargin = this.designToPx(80);
      buttonParams.topMargin = this.designToPx(80);
      content.addView(this.submitButton, buttonParams);
      // Starts disabled until AuthInfoCallback finds no real name on record and enables it.
      this.submitButton.setEnabled(false);
      HtmlTextView agreementView = new HtmlTextView(context);
      agreementView.setTextColor(-15592942);
      agreementView.setTextSize(0, (float)this.designToPx(26));
      LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(-1, -2);
      agreementParams.topMargin = this.designToPx(60);
      content.addView(agreementView, agreementParams);
      // The agreement text embeds the underage privacy URL from SDKConfig as a link, and
      // AuthListener shows what it reports in a dialog.
      agreementView.setHtml(UiStrings.antiAddictionNoticeText + "<a href=" + SDKConfig.getInstance().underagePrivacyUrl + ">" + UiStrings.antiAddictionPolicyLinkText + "</a>" + UiStrings.realNameNoticeText, new AuthListener(this));
   }

   @Override
   protected final void initWidgets(Context context) {
      // Requests the current verification state as soon as the widgets exist; submit stays
      // disabled until the reply unlocks it.
      ApiClient.getUserInfoEx(new AuthInfoCallback(this));
   }

   @Override
   public final void onClick(View clicked) {
      if (clicked == this.backButton) {
         this.callback.showMainPage();
      } else if (clicked == this.submitButton) {
         String name = this.nameInput.getText().toString();
         // Only empty values are rejected here; a whitespace-only name or ID number passes and is
         // sent as typed.
         if (TextUtils.isEmpty(name)) {
            CommonUtils.toast(UiStrings.enterRealNameHint);
            return;
         }

         String idCard = this.idCardInput.getText().toString();
         if (TextUtils.isEmpty(idCard)) {
            CommonUtils.toast(UiStrings.enterIdNumberHint);
            return;
         }

         // The loading dialog shown here is hidden by AuthSubmitCallback on every outcome.
         LoadingDialogManager.showDefaultLoading();
         ApiClient.submitCertification(name, idCard, new AuthSubmitCallback(this));
      }

   }

   /**
    * The callback must be non-null, because back and a successful submit both call showMainPage on
    * it.
    */
   public RealNameView(Context context, SettingsPage callback) {
      super(context);
      this.callback = callback;
   }
}
