/*
 * Runs the phone-login code step: the constructor sends a code at once, the shared
 * CountdownManager drives the resend button through onCountdown, and the login button sends phone,
 * code and country code to ApiClient.smsLogin. The countdown is shared beyond this view, so the
 * view reclaims the manager's listener when attached and drops it when detached, and sendCode does
 * not send while a countdown runs. A successful reply carrying a usernames array goes to
 * loginView.showAccounts; any other reply is handled by LoginReplyCallback.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.monitor.CountdownListener;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import org.json.JSONArray;

/**
 * The SMS code step of the phone login. A code is sent to the phone when the step opens, and the
 * resend button counts down 60 seconds. Logging in with the code either enters the game, or, when
 * several accounts are bound to the phone, lists them to choose from (phone and code go along in
 * the dialog's cache).
 */
public final class SmsCodeView extends ScaledLinearLayout implements CountdownListener {

    /** Login type 1 sends this SMS type; 5 and 6 are bind and unbind. */
    private static final String SMS_TYPE_LOGIN = "1";

    private LoginView loginView;
    private String phone;
    private ImageView backButton;
    private EditText codeInput;
    private TextView resendButton;
    private Button loginButton;

    public SmsCodeView(LoginView loginView, Context context, String phone) {
        super(context, phone);
        this.loginView = loginView;
        // Each new instance sends a code on creation unless an earlier countdown is still running.
        sendCode();
    }

    @Override
    protected final void handleArgs(String... args) {
        phone = args[0];
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        backButton = PanelViews.backIcon(context);
        addView(PanelViews.titleBar(context, UiStrings.phoneLoginText, backButton), new LayoutParams(-1, designToPx(100)));
        // Shown as "+", the country code, a space and the number, e.g. country code 44 and number
        // 7700 give "+44 7700".
        addView(ViewFactory.createTextView(context, "+" + SDKConfig.getCountryCode() + " " + phone, 0xFF666666, designToPx(26)), new LayoutParams(-1, -2));
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeInput = ViewFactory.createInputField(context, UiStrings.enterVerifyCodeHint, true);
        LayoutParams codeParams = new LayoutParams(0, -1, 1.0f);
        codeParams.rightMargin = designToPx(16);
        codeRow.addView(codeInput, codeParams);
        resendButton = ViewFactory.createTextButton(context, UiStrings.getVerifyCodeText, 0xFFFE6600, designToPx(12));
        codeRow.addView(resendButton, new LayoutParams(designToPx(200), -1));
        addView(codeRow, PanelViews.inputParams());
        loginButton = ViewFactory.textButton(context, designToPx(44), UiStrings.loginText, designToPx(30));
        addView(loginButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Sends a code unless a countdown still runs; the countdown starts before the request and
     * stops when sending fails.
     */
    private void sendCode() {
        if (CountdownManager.getInstance().isRunning()) {
            return;
        }
        // The listener is set and the countdown started before the request, and onCountdown(60)
        // disables the button at once, so a second tap during the request can't send again.
        CountdownManager.getInstance().setListener(this);
        CountdownManager.getInstance().start(60);
        onCountdown(60);
        ApiClient.sendSms(phone, SDKConfig.getCountryCode(), SMS_TYPE_LOGIN, true, new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!response.isSuccess()) {
                    // A reply marked as failed goes through onFailure too, so both kinds of
                    // failure stop the countdown and toast the message.
                    onFailure(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CountdownManager.getInstance().stop();
                CommonUtils.toast(msg);
            }
        });
    }

    private void login() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            // An empty or all-space code toasts the hint text and sends nothing.
            CommonUtils.toast(UiStrings.enterVerifyCodeHint);
            return;
        }
        // Read once so the request and the callback's area code use the same value.
        final String areaCode = SDKConfig.getCountryCode();
        LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.loggingInText);
        // Phone and code are cached before the request so later steps of the dialog can use them.
        loginView.setCache("sms_phone", phone);
        loginView.setCache("sms_code", code);
        ApiClient.smsLogin(phone, code, areaCode, "", new LoginReplyCallback(loginView, LoginReplyCallback.TYPE_PHONE, phone, "", true) {
            @Override
            public void onSuccess(ApiResponse response) {
                JSONArray usernames = response.getJSONArray("usernames");
                // Only a successful reply with a usernames array shows the list; e.g. an array of
                // two names gives names of length 2, filled by optString in order. A missing array
                // or a failed reply goes to super.onSuccess.
                if (response.isSuccess() && usernames != null) {
                    LoadingDialogManager.hideLoading();
                    String[] names = new String[usernames.length()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = usernames.optString(i);
                    }
                    loginView.showAccounts(names);
                } else {
                    super.onSuccess(response);
                }
            }
        }.setAreaCode(areaCode));
    }

    @Override
    public final void onCountdown(int seconds) {
        // Any positive count disables the button and shows the formatted seconds, e.g. 37 fills
        // the format with 37; 0 or less enables it with the get-code text.
        resendButton.setEnabled(seconds <= 0);
        resendButton.setText(seconds > 0 ? String.format(UiStrings.resendCountdownFormat, seconds) : UiStrings.getVerifyCodeText);
    }

    @Override
    protected final void onAttachedToWindow() {
        // Reclaims the shared manager's listener on attach; with no countdown running,
        // onCountdown(0) sets the enabled get-code state.
        CountdownManager.getInstance().setListener(this);
        if (!CountdownManager.getInstance().isRunning()) {
            onCountdown(0);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Clears the listener so the shared countdown no longer calls into a detached view; the
        // countdown itself is not stopped.
        CountdownManager.getInstance().setListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            loginView.cancelLogin();
        } else if (view == resendButton) {
            sendCode();
        } else if (view == loginButton) {
            login();
        }
    }
}
