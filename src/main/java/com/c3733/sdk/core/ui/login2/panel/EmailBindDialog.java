/*
 * Builds a centred card that cannot be cancelled, holding an email field, a code field, a
 * send-code button, a hidden error line, and bind and later buttons; every click goes to onClick.
 * show() creates a LoginPresenter over the dialog and the error line. It also registers this
 * object with the shared CountdownManager, so the send button stays disabled and shows the seconds
 * left while a countdown runs. Send and bind both need a non-empty email; bind also needs a code
 * and then leaves the work to presenter.bind. On the presenter's success, onSuccess detaches the
 * countdown listener and calls ApiClient.refresh.
 */
package com.c3733.sdk.core.ui.login2.panel;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.monitor.CountdownListener;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login.LoginPresenter;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * After login (is_hw with bang_email, once a day): asks the player to bind an email. A code goes
 * to the email, and the email is bound with it; then the profile is reloaded. "Later" closes.
 */
public final class EmailBindDialog implements View.OnClickListener, CountdownListener, LoginPresenter.SuccessCallback {

    private Context context;
    private Dialog dialog;
    private EditText emailInput;
    private EditText codeInput;
    private TextView sendButton;
    private TextView errorView;
    private Button bindButton;
    private Button laterButton;
    /**
     * Created in show() and null before that, so onClick relies on show() having run.
     */
    private LoginPresenter presenter;

    public EmailBindDialog(Context context) {
        this.context = context;
    }

    private View buildCard() {
        LinearLayout card = new LinearLayout(context);
        PanelViews.styleCard(card);
        card.addView(PanelViews.titleBar(context, UiStrings.bindEmailText, null), new LinearLayout.LayoutParams(-1, ScreenUtils.designToPx(100)));
        emailInput = ViewFactory.createInputField(context, UiStrings.enterEmailHint, true);
        // The email input type brings up a keyboard suited to addresses.
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        card.addView(emailInput, PanelViews.inputParams());
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeInput = ViewFactory.createInputField(context, UiStrings.enterVerifyCodeHint, true);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        codeParams.rightMargin = ScreenUtils.designToPx(16);
        codeRow.addView(codeInput, codeParams);
        sendButton = ViewFactory.createTextButton(context, UiStrings.getVerifyCodeText, 0xFFFE6600, ScreenUtils.designToPx(12));
        codeRow.addView(sendButton, new LinearLayout.LayoutParams(ScreenUtils.designToPx(200), -1));
        card.addView(codeRow, PanelViews.inputParams());
        // Starts empty and GONE. The presenter is given this view, and onClick reports input
        // errors through presenter.showError.
        errorView = ViewFactory.createTextView(context, "", 0xFFFF3B30, ScreenUtils.designToPx(24));
        errorView.setVisibility(View.GONE);
        card.addView(errorView, new LinearLayout.LayoutParams(-1, -2));
        bindButton = ViewFactory.textButton(context, ScreenUtils.designToPx(44), UiStrings.bindNowText, ScreenUtils.designToPx(30));
        card.addView(bindButton, PanelViews.buttonParams());
        laterButton = ViewFactory.button(context, ScreenUtils.designToPx(44), UiStrings.laterText, ScreenUtils.designToPx(30));
        card.addView(laterButton, PanelViews.buttonParams());
        sendButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        return card;
    }

    public final void show() {
        dialog = new CenterDialog(context);
        // Not cancelable, so the back key and outside taps leave it open; the later button closes
        // it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(buildCard(), new ViewGroup.LayoutParams(ScreenUtils.designToPx(620), -2));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        presenter = new LoginPresenter(dialog, errorView, this);
        // setListener points the shared countdown at this dialog. The later button and onSuccess
        // set it back to null, so ticks stop reaching the send button.
        CountdownManager.getInstance().setListener(this);
        // Calling onCountdown(0) puts the send button in its ready state (enabled, normal text)
        // before any tick arrives.
        onCountdown(0);
    }

    @Override
    public final void onClick(View view) {
        String email = emailInput.getText().toString().trim();
        // Later is tested before the email check, so it closes the dialog even when the field is
        // empty.
        if (view == laterButton) {
            CountdownManager.getInstance().setListener(null);
            dialog.dismiss();
        } else if (TextUtils.isEmpty(email)) {
            presenter.showError(UiStrings.enterEmailHint);
        } else if (view == sendButton) {
            presenter.sendCode(email);
        } else if (view == bindButton) {
            String code = codeInput.getText().toString().trim();
            // The code is checked only for bind; sending a code needs just the email.
            if (TextUtils.isEmpty(code)) {
                presenter.showError(UiStrings.enterVerifyCodeHint);
            } else {
                presenter.bind(email, code);
            }
        }
    }

    @Override
    public final void onCountdown(int seconds) {
        // Any count above 0 disables the button and formats the seconds, such as 45, through
        // resendCountdownFormat. A count of 0 or less restores the normal text.
        sendButton.setEnabled(seconds <= 0);
        sendButton.setText(seconds > 0 ? String.format(UiStrings.resendCountdownFormat, seconds) : UiStrings.getVerifyCodeText);
    }

    @Override
    public final void onSuccess() {
        // Detaching first stops later ticks from touching the send button. refresh then reloads
        // the profile with a null callback.
        CountdownManager.getInstance().setListener(null);
        ApiClient.refresh(context, null);
    }
}
