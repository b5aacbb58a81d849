/*
 * Lays out the email page: a title bar with a back arrow, a heading, email and code inputs with a
 * send-code button beside the code, a hidden error line and a confirm button. Taps go to onClick,
 * which checks the inputs and hands send and bind to a LoginPresenter. The presenter's error calls
 * fill the error line, and its success call comes back to onSuccess here. The send button follows
 * the shared CountdownManager singleton, which this page listens to only while attached, so a
 * countdown started earlier carries over when the page is opened again.
 */
package com.c3733.sdk.core.ui.login;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.display.callback.Action;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.CountdownListener;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * Settings page for the account's email (overseas edition): a code goes to the email, and the email
 * is bound with it. type "2" binds a first email; type "1" (WithdrawDialog) replaces the bound one,
 * which it shows. email and code prefill the inputs. Once bound, done runs and the settings list
 * shows again.
 */
public class PromptDialog extends ScaledLinearLayout implements CountdownListener, LoginPresenter.SuccessCallback {

    private SettingsPage page;
    private Action done;
    private String type;
    private String email;
    private String code;
    private ImageView backButton;
    private EditText emailInput;
    private EditText codeInput;
    private TextView sendButton;
    private TextView bindButton;
    private LoginPresenter presenter;

    public PromptDialog(Context context, SettingsPage page, String type, String email, String code, Action done) {
        super(context, type, email, code);
        this.page = page;
        this.done = done;
    }

    @Override
    protected final void handleArgs(String... args) {
        // Expects at least three values, in the order the constructor passes them to super (type,
        // email, code); fewer would throw ArrayIndexOutOfBoundsException.
        type = args[0];
        email = args[1];
        code = args[2];
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        // Only type "1" gives the change layout; "2", any other value or null gives the first-bind
        // title and heading, because equals is called on the literal.
        boolean change = "1".equals(type);
        RelativeLayout titleBar = new RelativeLayout(context);
        addView(titleBar, new LayoutParams(-1, designToPx(92)));
        titleBar.addView(ViewFactory.createTitleView(context, change ? UiStrings.changeBoundEmailText : UiStrings.bindEmailText, 0xFF000000, Gravity.CENTER, true, designToPx(32)), new RelativeLayout.LayoutParams(-1, -1));
        backButton = ViewFactory.createIconView(context, "arrow_left_black");
        backButton.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
        titleBar.addView(backButton, new RelativeLayout.LayoutParams(designToPx(77), designToPx(92)));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFEBEBEB);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, designToPx(1));
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleBar.addView(divider, dividerParams);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(designToPx(36), designToPx(36), designToPx(36), designToPx(36));
        addView(content, new LayoutParams(-1, -1));
        String heading = change ? UiStrings.bindNewEmailVerifyText : UiStrings.bindEmailVerifyText;
        Account account = CoreApi.getUserInfo();
        // When changing, the account's bindCode is shown on a second heading line; with no account
        // or an empty bindCode the heading stays one line.
        if (change && account != null && !TextUtils.isEmpty(account.bindCode)) {
            heading = heading + "\n" + account.bindCode;
        }
        TextView headingView = ViewFactory.createTextView(context, heading, 0xFF3C4A59, designToPx(26));
        headingView.setGravity(Gravity.LEFT);
        content.addView(headingView);
        emailInput = ViewFactory.createInputField(context, UiStrings.enterEmailHint, true);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setText(email);
        LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(-1, designToPx(78));
        emailParams.topMargin = designToPx(36);
        content.addView(emailInput, emailParams);
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams codeRowParams = new LinearLayout.LayoutParams(-1, designToPx(78));
        codeRowParams.topMargin = designToPx(32);
        content.addView(codeRow, codeRowParams);
        codeInput = ViewFactory.createInputField(context, UiStrings.enterVerifyCodeHint, true);
        codeInput.setText(code);
        // Width 0 with weight 1 lets the code input take whatever the row leaves after the
        // 220-unit send button and its 16-unit margin.
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        codeParams.rightMargin = designToPx(16);
        codeRow.addView(codeInput, codeParams);
        sendButton = ViewFactory.createTextButton(context, UiStrings.getVerifyCodeText, 0xFF3C4A59, designToPx(12));
        codeRow.addView(sendButton, new LinearLayout.LayoutParams(designToPx(220), -1));
        TextView errorView = ViewFactory.createTextView(context, "", 0xFFFF3B30, designToPx(24));
        // Hidden until presenter.showError sets its text and makes it visible; nothing on this
        // page hides it again.
        errorView.setVisibility(View.GONE);
        LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(-1, -2);
        errorParams.topMargin = designToPx(16);
        content.addView(errorView, errorParams);
        bindButton = ViewFactory.createButton(context, designToPx(45), UiStrings.confirmText);
        LinearLayout.LayoutParams bindParams = new LinearLayout.LayoutParams(-1, designToPx(90));
        bindParams.setMargins(designToPx(110), designToPx(80), designToPx(110), 0);
        content.addView(bindButton, bindParams);
        // No dialog to close: the page goes back to the list itself when the email is bound.
        presenter = new LoginPresenter(null, errorView, this);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }

    @Override
    protected final void onAttachedToWindow() {
        // Registers with the shared countdown; if none is running, onCountdown(0) resets the send
        // button to enabled with its normal text, otherwise the label is left for the countdown to
        // update.
        CountdownManager.getInstance().setListener(this);
        if (!CountdownManager.getInstance().isRunning()) {
            onCountdown(0);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Clears the listener so the shared countdown keeps no hold on a page that is off screen;
        // the countdown itself is not stopped here.
        CountdownManager.getInstance().setListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onClick(View view) {
        // Back returns to the settings list without checking the inputs.
        if (view == backButton) {
            page.showMainPage();
            return;
        }
        String address = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            presenter.showError(UiStrings.enterEmailHint);
        } else if (view == sendButton) {
            // While a countdown runs the tap is ignored, so no second code request goes out before
            // it ends; LoginPresenter.sendCode starts a 60-second countdown.
            if (!CountdownManager.getInstance().isRunning()) {
                presenter.sendCode(address);
            }
        } else if (view == bindButton) {
            String entered = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(entered)) {
                // An empty or all-space code shows the code hint as the error instead of calling
                // bind.
                presenter.showError(UiStrings.enterVerifyCodeHint);
            } else {
                presenter.bind(address, entered);
            }
        }
    }

    @Override
    public final void onCountdown(int seconds) {
        // With seconds at 42 the button is disabled and reads the resend format filled with 42; at
        // 0 or below it is enabled and reads the get-code text again.
        sendButton.setEnabled(seconds <= 0);
        sendButton.setText(seconds > 0 ? String.format(UiStrings.resendCountdownFormat, seconds) : UiStrings.getVerifyCodeText);
    }

    @Override
    public final void onSuccess() {
        // Drops the countdown listener before leaving, then runs done if one was given and returns
        // to the settings list.
        CountdownManager.getInstance().setListener(null);
        if (done != null) {
            done.run();
        }
        page.showMainPage();
    }
}
