/*
 * Builds one account card that switches between login and registration, checks the typed fields
 * locally, and hands a valid submission to ApiClient with a LoginReplyCallback carrying name,
 * password and the remember choice. initView creates the views, initWidgets applies the config
 * switches and the saved-account adapter, and initData wires every clickable view to the single
 * onClick, which dispatches by view identity. The registerMode flag and setRegisterMode keep
 * title, hint, button, link texts and the confirm field in step. prepare fills an empty form from
 * the last login, and reset returns the form to an empty login form.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.adapter.EmptyAwareAdapter;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.ui.login2.picker.PickerListener;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.UserStore;
import com.c3733.sdk.core.widget.CheckTextView;
import com.c3733.sdk.core.widget.PasswordInputView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The account form, in two modes: log in with name and password, or register a new name and
 * password (typed twice). The form checks for empty fields itself, with no request; the server's
 * refusal is shown and the form stays. Links lead to the phone login, the no-registration login,
 * the config's notice and the user agreement; the arrow lists the accounts saved on this device.
 */
public final class LoginFormView extends ScaledLinearLayout implements PickerListener {

    private LoginView loginView;
    /**
     * False is login mode; change it only through setRegisterMode, since submit branches on it and
     * the texts and confirm field must match it.
     */
    private boolean registerMode;
    private TextView titleView;
    private TextView noticeLink;
    private EditText nameInput;
    private ImageView pickerIcon;
    private ListView accountList;
    private PasswordInputView passwordInput;
    private PasswordInputView confirmInput;
    private CheckTextView rememberView;
    private Button submitButton;
    private TextView switchModeLink;
    private TextView phoneLink;
    private TextView freeLink;
    private TextView agreementLink;

    public LoginFormView(LoginView loginView, Context context) {
        super(context);
        this.loginView = loginView;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        RelativeLayout titleBar = PanelViews.titleBar(context, UiStrings.accountLoginText, null);
        // Assumes the title bar's first child is its title text; setRegisterMode later rewrites it
        // to switch between the login and register titles.
        titleView = (TextView) titleBar.getChildAt(0);
        noticeLink = PanelViews.link(context, UiStrings.noticeTitle);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the notice link is as wide as its text and
        // as tall as the bar, pinned to its right end.
        RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(-2, -1);
        noticeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(noticeLink, noticeParams);
        addView(titleBar, new LayoutParams(-1, designToPx(100)));

        RelativeLayout nameRow = new RelativeLayout(context);
        nameInput = ViewFactory.createInputField(context, UiStrings.enterLoginAccountHint, true);
        nameRow.addView(nameInput, new RelativeLayout.LayoutParams(-1, -1));
        // The arrow is added after the input in the same RelativeLayout, so it sits on top of the
        // input's right end rather than beside it; the padding widens its tap area beyond the
        // icon.
        pickerIcon = ViewFactory.createIconView(context, "arrow_down");
        pickerIcon.setPadding(designToPx(30), designToPx(32), designToPx(30), designToPx(32));
        RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(designToPx(84), -1);
        pickerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nameRow.addView(pickerIcon, pickerParams);
        addView(nameRow, PanelViews.inputParams());

        // The saved accounts open under the name field.
        accountList = new ListView(context);
        // The list has a fixed height and starts hidden; only the arrow shows it, and
        // onAccountPicked and reset hide it again.
        accountList.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(0xFFFFFFFF, designToPx(12), 1, 0xFFEBEBEB));
        accountList.setVisibility(View.GONE);
        addView(accountList, new LayoutParams(-1, designToPx(240)));

        passwordInput = new PasswordInputView(context);
        passwordInput.setHint(UiStrings.enterPasswordHint);
        addView(passwordInput, PanelViews.inputParams());
        confirmInput = new PasswordInputView(context);
        confirmInput.setHint(UiStrings.enterPasswordAgainHint);
        // Hidden in login mode; only register mode shows it, and submit compares against it only
        // then.
        confirmInput.setVisibility(View.GONE);
        addView(confirmInput, PanelViews.inputParams());

        rememberView = new CheckTextView(context);
        rememberView.setText(UiStrings.rememberPasswordText);
        // Remember starts on; submit reads isSelected() into the callback.
        rememberView.setSelected(true);
        LayoutParams rememberParams = new LayoutParams(-2, designToPx(60));
        rememberParams.topMargin = designToPx(16);
        addView(rememberView, rememberParams);

        submitButton = ViewFactory.textButton(context, designToPx(44), UiStrings.loginText, designToPx(30));
        addView(submitButton, PanelViews.buttonParams());

        LinearLayout links = new LinearLayout(context);
        links.setOrientation(LinearLayout.HORIZONTAL);
        links.setGravity(Gravity.CENTER_VERTICAL);
        switchModeLink = PanelViews.link(context, UiStrings.goRegisterText);
        // Width 0 with weight 1 splits the row evenly among the visible links; a link set GONE in
        // initWidgets takes no share, so two visible links get half each.
        links.addView(switchModeLink, new LayoutParams(0, -2, 1.0f));
        phoneLink = PanelViews.link(context, UiStrings.phoneLoginText);
        links.addView(phoneLink, new LayoutParams(0, -2, 1.0f));
        freeLink = PanelViews.link(context, UiStrings.quickRegisterText);
        links.addView(freeLink, new LayoutParams(0, -2, 1.0f));
        LayoutParams linksParams = new LayoutParams(-1, -2);
        linksParams.topMargin = designToPx(16);
        addView(links, linksParams);

        // Prefix and link text form one TextView, so a tap anywhere on the line opens the
        // agreement; setRegisterMode swaps the prefix.
        agreementLink = ViewFactory.createTextView(context, UiStrings.loginMeansAgreeText + UiStrings.userAgreementLinkText, 0xFF999999, designToPx(22));
        addView(agreementLink, new LayoutParams(-1, -2));
    }

    @Override
    protected final void initWidgets(Context context) {
        // The options the server's config turns on.
        noticeLink.setVisibility(TextUtils.isEmpty(CouponBean.getNoticeText()) ? View.GONE : View.VISIBLE);
        // Only the exact value 1 shows the phone login link; any other value hides it.
        phoneLink.setVisibility(SDKConfig.getInstance().smsLogin == 1 ? View.VISIBLE : View.GONE);
        freeLink.setVisibility(SDKConfig.getInstance().quickReg ? View.VISIBLE : View.GONE);
        // The adapter is built from the accounts stored on the device and gets this form as its
        // PickerListener, whose method is onAccountPicked.
        accountList.setAdapter(new EmptyAwareAdapter(context, this, UserStore.loadAccounts(context)));
    }

    @Override
    protected final void initData() {
        noticeLink.setOnClickListener(this);
        pickerIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        switchModeLink.setOnClickListener(this);
        phoneLink.setOnClickListener(this);
        freeLink.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
    }

    /**
     * Before the form is shown: an empty form gets the last name and password logged in with.
     */
    public final void prepare() {
        // Runs only when the last login was by account and the name field is empty, so a name
        // already typed or picked is never overwritten. Example: stored name "abc" fills the name
        // and the stored password; an empty stored name leaves both fields alone.
        if (SDKConfig.getLoginType() == LoginReplyCallback.TYPE_ACCOUNT && nameInput.getText().length() == 0) {
            String name = SDKConfig.getUsername();
            if (!TextUtils.isEmpty(name)) {
                nameInput.setText(name);
                passwordInput.setText(SDKConfig.getPassword());
            }
        }
    }

    /**
     * Back to an empty login form.
     */
    public final void reset() {
        // Goes through setRegisterMode so title, hints, button and links return to their login
        // texts along with the cleared fields.
        setRegisterMode(false);
        nameInput.setText("");
        passwordInput.setText("");
        confirmInput.setText("");
        accountList.setVisibility(View.GONE);
    }

    /**
     * Every mode-dependent text and the confirm field's visibility follow the one flag; typed
     * fields are kept across a switch.
     */
    private void setRegisterMode(boolean register) {
        registerMode = register;
        titleView.setText(register ? UiStrings.accountRegisterText : UiStrings.accountLoginText);
        nameInput.setHint(register ? UiStrings.enterUsernameHint : UiStrings.enterLoginAccountHint);
        confirmInput.setVisibility(register ? View.VISIBLE : View.GONE);
        submitButton.setText(register ? UiStrings.registerText : UiStrings.loginText);
        switchModeLink.setText(register ? UiStrings.accountLoginText : UiStrings.goRegisterText);
        agreementLink.setText((register ? UiStrings.registerMeansAgreeText : UiStrings.loginMeansAgreeText) + UiStrings.userAgreementLinkText);
    }

    private void submit() {
        // The name is trimmed but the password is used as typed, so a name of only spaces counts
        // as empty while spaces in a password count.
        String name = nameInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString();
        // Checks run name, password, then (in register mode only) the confirmation; the first
        // failure toasts and returns with no request and no loading dialog.
        if (TextUtils.isEmpty(name)) {
            CommonUtils.toast(UiStrings.usernameEmptyText);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.toast(UiStrings.passwordEmptyText);
            return;
        }
        // Built before the register-only check but used only once a request is sent; the remember
        // flag is read at submit time.
        LoginReplyCallback callback = new LoginReplyCallback(loginView, LoginReplyCallback.TYPE_ACCOUNT, name, pwd, rememberView.isSelected());
        if (registerMode) {
            // Compared exactly with the untrimmed password; a mismatch stops before the loading
            // dialog appears.
            if (!pwd.equals(confirmInput.getText().toString())) {
                CommonUtils.toast(UiStrings.passwordMismatchText);
                return;
            }
            LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.registeringText);
            ApiClient.register(name, pwd, callback);
        } else {
            LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.loggingInText);
            ApiClient.login(name, pwd, callback);
        }
    }

    @Override
    public final void onAccountPicked(Account account) {
        // Fills both fields from the picked account and closes the list; the mode is not changed.
        nameInput.setText(account.name);
        passwordInput.setText(account.pwd);
        accountList.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view == submitButton) {
            submit();
        } else if (view == pickerIcon) {
            // The arrow toggles the list: VISIBLE becomes GONE, anything else becomes VISIBLE.
            accountList.setVisibility(accountList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view == switchModeLink) {
            setRegisterMode(!registerMode);
        } else if (view == phoneLink) {
            // The phone link passes the title and hint for the number-entry step to loginView.
            loginView.showInput(UiStrings.phoneLoginText, UiStrings.enterPhoneNumberHint);
        } else if (view == freeLink) {
            loginView.showAlternateLogin();
        } else if (view == noticeLink) {
            loginView.showNotice(CouponBean.getNoticeText());
        } else if (view == agreementLink) {
            loginView.showAgreement();
        }
    }
}
