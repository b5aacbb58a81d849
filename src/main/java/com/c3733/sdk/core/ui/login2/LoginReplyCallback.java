package com.c3733.sdk.core.ui.login2;

import android.text.TextUtils;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * The reply to a login request of a login panel. A success is made the Account (id, token and
 * bound flag from keys a, b, c), the way the player logged in is stored so the next start can offer
 * quick login, and LoginView.onLoginSuccess ends the dialog. A refusal shows the server's message
 * and leaves the panel as it is.
 */
public class LoginReplyCallback extends HttpCallback {

    /** Login types as SDKConfig stores them: name and password, phone code, auth token. */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TOKEN = 2;

    protected final LoginView loginView;
    private final int loginType;
    private final String name;
    private final String pwd;
    private final boolean remember;
    private String areaCode;

    /**
     * An empty name takes the reply's user name; a null pwd takes the reply's password (an account
     * the server made).
     */
    public LoginReplyCallback(LoginView loginView, int loginType, String name, String pwd, boolean remember) {
        this.loginView = loginView;
        this.loginType = loginType;
        this.name = name;
        this.pwd = pwd;
        this.remember = remember;
    }

    /**
     * The phone's area code, stored with a phone login.
     */
    public final LoginReplyCallback setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        LoadingDialogManager.hideLoading();
        if (!response.isSuccess()) {
            onRefused(response.getMessage());
            return;
        }
        Account account = new Account(response);
        account.name = TextUtils.isEmpty(name) ? response.getString("username") : name;
        account.pwd = pwd == null ? response.getString("password") : pwd;
        onLoggedIn(account, response);
    }

    @Override
    public void onFailure(int code, String msg) {
        LoadingDialogManager.hideLoading();
        onRefused(msg);
    }

    /**
     * A login to remember stores how the player logged in (type 1 keeps the phone, area code, user
     * name and auth token; type 2 the auth token; name and password are stored by the dialog), then
     * the account goes to the dialog. Otherwise the last remembered login stays as it was.
     */
    protected void onLoggedIn(Account account, ApiResponse response) {
        if (remember) {
            SDKConfig.setLoginType(loginType);
            if (loginType == TYPE_PHONE) {
                SDKConfig.setLoginPhone(account.name);
                SDKConfig.setPhoneCode(areaCode);
                SDKConfig.setLoginPhoneS1(response.getString("username"));
                SDKConfig.setLoginPhoneS2(response.getString("auth_token"));
            } else if (loginType == TYPE_TOKEN) {
                SDKConfig.saveAuthToken(response.getString("auth_token"));
            }
        }
        loginView.onLoginSuccess(account, remember);
    }

    protected void onRefused(String msg) {
        CommonUtils.toast(msg);
    }
}
