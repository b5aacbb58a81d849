/*
 * Builds the screen for binding a phone number to the account and runs that flow; when constructed
 * with bound set to true, it runs the unbind flow instead. The code lays out a phone field with an
 * area-code selector, a code field with a send-code button, and a confirm button. The send-code
 * button starts a 60-second countdown held by the CountdownManager singleton, and its ticks reach
 * the button through CodeCountdownListener while the view is attached. Confirming either binds
 * directly or, when unbinding, first asks in a ConfirmDialog. The matching callback then updates
 * the cached user and calls goBack.
 */
package com.c3733.sdk.core.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.CountdownListener;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.login2.area.AreaCodePicker;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.utils.LightBroadcastManager;

public final class BindPhoneView extends ScaledLinearLayout {
   /**
    * Created once per view and registered with the shared countdown manager only between attach
    * and detach, so ticks reach only an attached view.
    */
   private CountdownListener countdownListener = new CodeCountdownListener(this);
   private SettingsPage callback;
   /**
    * True for the unbind screen; it picks the title, the SMS type requested and whether confirm
    * binds or asks before unbinding.
    */
   private boolean bound;
   private TextView titleView;
   private ImageView backButton;
   private TextView descriptionView;
   private RelativeLayout phoneRow;
   private EditText phoneInput;
   /**
    * Package-visible so AreaCodePickListener can set it. Every assignment shown writes "+"
    * followed by the code, which is why requests drop its first character.
    */
   TextView areaCodeView;
   private AreaCodePicker areaCodePicker;
   private EditText codeInput;
   private TextView submitButton;
   /**
    * Package-visible so CountdownUpdater and SmsSendCallback can enable, disable and relabel it.
    */
   TextView sendCodeButton;
   /**
    * When set, goBack refreshes this container instead of returning to the settings page.
    */
   private FloatContainer host;

   /**
    * Runs from the constructor. In unbind mode it prefills the number field with the cached mobile
    * when the cached user has one; bind mode only sets its own title.
    */
   private void applyMode() {
      if (this.bound) {
         this.titleView.setText(UiStrings.unbindPhoneText);
         UserInfo userInfo = UserInfo.getInstance();
         if (userInfo != null && !TextUtils.isEmpty(userInfo.mobile)) {
            this.phoneInput.setText(userInfo.mobile);
         }
      } else {
         this.titleView.setText(UiStrings.bindPhoneText);
      }

   }

   /**
    * Prefers refreshing the floating host, falls back to the settings page's main page, and does
    * nothing when neither is set.
    */
   final void goBack() {
      if (this.host != null) {
         this.host.refreshLayout();
      } else if (this.callback != null) {
         this.callback.showMainPage();
      }

   }

   /**
    * All four clickable views share this view's onClick, which tells them apart by reference.
    */
   @Override
   protected final void initData() {
      this.backButton.setOnClickListener(this);
      this.areaCodeView.setOnClickListener(this);
      this.sendCodeButton.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
   }

   @Override
   @SuppressLint({"ResourceAsColor"})
   protected final void initView(Context context) {
      // Vertical layout on white: a fixed title bar above a scroll area that holds the form.
      this.setOrientation(1);
      this.setBackgroundColor(-1);
      RelativeLayout titleBar = new RelativeLayout(context);
      titleBar.setId(titleBar.hashCode());
      this.addView(titleBar, new LayoutParams(-1, this.designToPx(92)));
      this.titleView = ViewFactory.createTitleView(context, UiStrings.bindPhoneText, -16777216, 17, true, this.designToPx(32));
      titleBar.addView(this.titleView, new RelativeLayout.LayoutParams(-1, -1));
      this.backButton = ViewFactory.createIconView(context, "arrow_left_black");
      this.backButton.setPadding(this.designToPx(28), this.designToPx(27), this.designToPx(28), this.designToPx(27));
      titleBar.addView(this.backButton, new RelativeLayout.LayoutParams(this.designToPx(77), this.designToPx(92)));
      View divider = new View(context);
      divider.setBackgroundColor(-1315861);
      RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, this.designToPx(1));
      // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which keeps the divider on the bar's lower
      // edge.
      dividerParams.addRule(12);
      titleBar.addView(divider, dividerParams);
      ScrollView scrollView = new ScrollView(context);
      this.addView(scrollView, new LayoutParams(-1, -1));
      LinearLayout content = new LinearLayout(context);
      content.setOrientation(1);
      content.setPadding(this.designToPx(36), this.designToPx(36), this.designToPx(36), this.designToPx(36));
      scrollView.addView(content);
      this.descriptionView = ViewFactory.createTextView(context, UiStrings.bindPhoneBenefitText, -12791175, this.designToPx(26));
      this.descriptionView.setPadding(0, 0, 0, this.designToPx(36));
      this.descriptionView.setGravity(3);
      content.addView(this.descriptionView);
      this.phoneRow = new RelativeLayout(context);
      this.phoneRow.setBackgroundDrawable(MenuItem.roundedDrawable(-723724, (float)this.designToPx(12)));
      content.addView(this.phoneRow, -1, this.designToPx(78));
      this.phoneInput = new EditText(context);
      // The large right padding keeps typed digits clear of the area-code selector, which sits
      // over the right end of the same row.
      this.phoneInput.setPadding(this.designToPx(32), this.designToPx(0), this.designToPx(120), this.designToPx(0));
      // Input is capped at 11 characters, and input type 3 (TYPE_CLASS_PHONE) brings up the phone
      // keypad.
      this.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
      this.phoneInput.setBackgroundColor(0);
      this.phoneInput.setHintTextColor(-5131855);
      this.phoneInput.setHint(UiStrings.enterPhoneNumberHint);
      this.phoneInput.setTextColor(-16777216);
      this.phoneInput.setTextSize(0, (float)this.designToPx(26));
      this.phoneInput.setGravity(16);
      this.phoneInput.setInputType(3);
      this.phoneRow.addView(this.phoneInput, -1, -1);
      // Starts as +86; initWidgets then replaces it with the configured country code.
      this.areaCodeView = ViewFactory.createTextView(context, "+86", -7303024, this.designToPx(28));
      this.areaCodeView.setPadding(this.designToPx(20), 0, this.designToPx(20), 0);
      this.areaCodeView.setCompoundDrawablePadding(this.designToPx(10));
      Drawable arrowDown = ResourceLoader.getCachedDrawable("arrow_down");
      arrowDown.setBounds(0, 0, this.designToPx(17), this.designToPx(17));
      this.areaCodeView.setCompoundDrawables(null, null, arrowDown, null);
      RelativeLayout.LayoutParams areaCodeParams = new RelativeLayout.LayoutParams(-2, -2);
      // Rules 11 and 15 pin the selector to the row's right edge and centre it vertically.
      areaCodeParams.addRule(11);
      areaCodeParams.addRule(15);
      this.phoneRow.addView(this.areaCodeView, areaCodeParams);
      View separator = new View(context);
      separator.setBackgroundColor(-2434342);
      RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(this.designToPx(2), this.designToPx(22));
      separatorParams.addRule(0, this.areaCodeView.getId());
      separatorParams.addRule(15);
      this.phoneRow.addView(separator, separatorParams);
      LinearLayout codeRow = new LinearLayout(context);
      codeRow.setOrientation(0);
      LinearLayout.LayoutParams codeRowParams = new LinearLayout.LayoutParams(-1, this.designToPx(78));
      codeRowParams.setMargins(0, this.designToPx(32), 0, 0);
      content.addView(codeRow, codeRowParams);
      this.codeInput = ViewFactory.createInputField(context, UiStrings.enterVerifyCodeHint, true);
      LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(this.designToPx(320), this.designToPx(78));
      codeInputParams.setMargins(0, 0, this.designToPx(16), 0);
      codeRow.addView(this.codeInput, codeInputParams);
      this.sendCodeButton = new TextView(context);
      this.sendCodeButton.setText(UiStrings.getVerifyCodeText);
      this.sendCodeButton.setHintTextColor(-5131855);
      // 16842910 is android.R.attr.state_enabled
      this.sendCodeButton.setTextColor(new ColorStateList(new int[][]{{16842910}, new int[0]}, new int[]{-12791175, -5131855}));
      StateListDrawable sendCodeBackground = new StateListDrawable();
      // Enabled buttons get the active outline colour, and any other state falls back to the grey
      // outline, matching the text colours above. The empty state set is added last because a
      // StateListDrawable uses the first entry that matches.
      sendCodeBackground.addState(new int[]{16842910}, MenuItem.roundedStrokeDrawable(0, (float)this.designToPx(12), ScreenUtils.dpToPx(1.0F), -12791175));
      sendCodeBackground.addState(new int[0], MenuItem.roundedStrokeDrawable(0, (float)this.designToPx(12), ScreenUtils.dpToPx(1.0F), -5131855));
      this.sendCodeButton.setBackgroundDrawable(sendCodeBackground);
      this.sendCodeButton.setTextSize(0, (float)this.designToPx(26));
      this.sendCodeButton.setGravity(17);
      codeRow.addView(this.sendCodeButton, -1, -1);
      this.submitButton = ViewFactory.createButton(context, ScreenUtils.designToPx(45), UiStrings.confirmText);
      LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(-1, this.designToPx(90));
      submitParams.setMargins(this.designToPx(110), this.designToPx(110), this.designToPx(110), 0);
      content.addView(this.submitButton, submitParams);
   }

   @Override
   protected final void initWidgets(Context context) {
      // Shows the stored country code, so a code chosen earlier through the picker is kept when
      // the screen is reopened.
      this.areaCodeView.setText("+" + SDKConfig.getCountryCode());
   }

   @Override
   protected final void onAttachedToWindow() {
      // Re-registers on every attach so a countdown started before still drives this button. If
      // none is running, a zero tick resets the button to its enabled get-code label.
      CountdownManager.getInstance().setListener(this.countdownListener);
      if (!CountdownManager.getInstance().isRunning() && this.countdownListener != null) {
         this.countdownListener.onCountdown(0);
      }

      super.onAttachedToWindow();
   }

   @Override
   public final void onClick(View clicked) {
      if (clicked == this.backButton) {
         this.goBack();
      } else if (clicked == this.areaCodeView) {
         // The picker is created on first use, anchored to the phone row, and then reused for
         // later taps.
         if (this.areaCodePicker == null) {
            this.areaCodePicker = new AreaCodePicker(this.phoneRow);
            this.areaCodePicker.setListener(new AreaCodePickListener(this));
         }

         this.areaCodePicker.show();
      } else if (clicked == this.sendCodeButton) {
         // While a countdown runs, taps are ignored, so no second code can be requested within the
         // 60 seconds.
         if (!CountdownManager.getInstance().isRunning()) {
            String phone = this.phoneInput.getText().toString();
            if (CommonUtils.isEmptyText(phone)) {
               CommonUtils.toast(UiStrings.enterPhoneNumberHint);
               return;
            }

            // The button is disabled and shows 60 before the request goes out. SmsSendCallback
            // re-enables it and stops the countdown if the send fails.
            this.sendCodeButton.setEnabled(false);
            this.sendCodeButton.setText(String.format(UiStrings.resendCountdownFormat, 60));
            CountdownManager.getInstance().start(60);
            // The request uses SMS type "6" when unbinding and "5" when binding.
            LoadingDialogManager.showDefaultLoading();
            // substring(1) drops the leading "+" of the area code
            ApiClient.sendSms(phone, this.areaCodeView.getText().toString().substring(1), this.bound ? "6" : "5", false, new SmsSendCallback(this));
         }
      } else if (clicked == this.submitButton) {
         String phone = this.phoneInput.getText().toString();
         if (TextUtils.isEmpty(phone)) {
            CommonUtils.toast(UiStrings.enterPhoneNumberHint);
            return;
         }

         String code = this.codeInput.getText().toString();
         if (CommonUtils.isEmptyText(code)) {
            CommonUtils.toast(UiStrings.enterVerifyCodeHint);
         } else if (this.bound) {
            UserInfo userInfo = UserInfo.getInstance();
            ConfirmDialog dialog = new ConfirmDialog(GameSDK.defaultSDK().getActivityContext());
            dialog.setStyle(3);
            dialog.show(UiStrings.importantReminderTitle, UiStrings.unbindPhoneWarning + userInfo.username, UiStrings.confirmText, UiStrings.cancelText, new DialogConfirmListener(this, phone, code));
         } else {
            LoadingDialogManager.showDefaultLoading();
            // Binding sends the request straight away, with the area code likewise stripped of its
            // leading "+"; the callback keeps the phone so it can update the cached user.
            ApiClient.bindPhone(phone, code, this.areaCodeView.getText().toString().substring(1), new BindPhoneCallback(this, phone));
         }
      }

   }

   @Override
   protected final void onDetachedFromWindow() {
      // Clearing the shared listener stops countdown ticks from being posted to this detached
      // view.
      CountdownManager.getInstance().setListener(null);
      super.onDetachedFromWindow();
   }

   /**
    * Entry point for DialogConfirmListener after the user confirms. It shows the loading dialog
    * and sends the unbind request with the current area code.
    */
   static void submitUnbind(BindPhoneView view, String phone, String code) {
      LoadingDialogManager.showDefaultLoading();
      ApiClient.unbindPhone(phone, code, view.areaCodeView.getText().toString().substring(1), new UnbindPhoneCallback(view));
   }

   /**
    * Tells account listeners to reload through the light broadcast manager; both the bind and the
    * unbind success paths call it.
    */
   static void sendRefreshBroadcast(BindPhoneView view) {
      LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.3733sdk.account.refresh"));
   }

   /**
    * The bound flag selects unbind mode; the callback page is where goBack returns when no host is
    * set.
    */
   public BindPhoneView(Context context, SettingsPage callback, boolean bound) {
      super(context);
      this.callback = callback;
      this.bound = bound;
      this.applyMode();
   }
}
