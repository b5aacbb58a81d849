package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.AgreementDialog;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.LogManager;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.dialog.ExitDialog;
import com.c3733.sdk.listener.OnExitListener;

/**
 * The SDK's core: it runs each flow the game starts and keeps the current player and session.
 */
public final class CoreApi {

    private static CoreApi coreApi;
    private static Account account;
    private static final SDKParam sdkParam = new SDKParam();

    public Activity activity;
    public ExitDialog exitDialog;

    private boolean initing;
    private boolean inited;
    private boolean initReported;

    /**
     * The current session: the token the game's server checks and the session cookie.
     */
    public static final class SDKParam {
        public String userToken;
        public String sessionId;
        public String channel;
    }

    public static CoreApi getCoreApi() {
        if (coreApi == null) {
            coreApi = new CoreApi();
        }
        return coreApi;
    }

    /**
     * The account logged in now, or null.
     */
    public static Account getUserInfo() {
        return account;
    }

    public static SDKParam getSDKParam() {
        return sdkParam;
    }

    /**
     * Makes the account current; null logs the player out.
     */
    public static void loginSuccess(Account current) {
        account = current;
        if (current == null) {
            sdkParam.userToken = null;
            sdkParam.sessionId = null;
        }
    }

    public void init(Activity activity) {
        this.activity = activity;
        LogManager.getInstance().setContext(activity);
        startInitFlow();
    }

    /**
     * Init runs once the player has accepted the agreement; until then the agreement shows.
     */
    public void startInitFlow() {
        if (SDKConfig.isAgreeAgreement()) {
            initCore();
        } else {
            new AgreementDialog(activity).show(new AgreementListener(this), new DialogActionListener(this));
        }
    }

    public void initCore() {
        if (initing || inited) {
            return;
        }
        initing = true;
        ApiClient.init(new InitCallback(this));
        ApiClient.checkUpdate(new ResultLogCallback());
    }

    public void initFailure() {
        inited = false;
    }

    /**
     * Asks the player whether to leave the game; the listener hears the answer.
     */
    public void showExitDialog(Activity activity, OnExitListener listener) {
        activity.runOnUiThread(new ExitRunnable(this, activity, listener));
    }

    /**
     * Logs the player out: the session ends and the game hears the "action.logout" broadcast.
     */
    public void logout() {
        loginSuccess(null);
        UserInfo.clearUserInfo();
        SDKConfig.setAutoLogin(false);
        SdkLauncher.logout();
    }

    /**
     * The player is in the game: the platform's anti-addiction check runs for them.
     */
    public static void onEnterGame() {
        ApiClient.checkUnderage(new AuthResultCallback());
    }

    /**
     * The player may not play on: logged out, and the game closes.
     */
    public static void logoutWithAuth() {
        getCoreApi().logout();
        SdkLauncher.exitApp();
    }

    /**
     * The player closed the real-name form: logged out, to log in again.
     */
    public static void logoutWithoutAuth() {
        getCoreApi().logout();
    }

    /**
     * Without a real name the game can't go on: verify now, or leave the game.
     */
    public static void showCancelDialog() {
        new ConfirmDialog(getCoreApi().activity).show(UiStrings.tipTitle, UiStrings.realNameLawNotice,
                UiStrings.goVerifyText, UiStrings.exitGameText, false, new CancelLogoutListener(true, true));
    }

    /**
     * A notice the player can't dismiss; its button logs out (and leaves the game when relogin is
     * true), or asks for the real name.
     */
    public static void showForceDialog(String title, String msg, boolean underage, boolean relogin) {
        ConfirmDialog dialog = new ConfirmDialog(getCoreApi().activity);
        dialog.setType(3);
        dialog.show(title, msg, UiStrings.exitGameText, "", false, new AuthLogoutListener(underage, relogin));
    }

    static void access$400() {
        showCancelDialog();
    }

    static void access$800(CoreApi api, boolean initing) {
        api.initing = initing;
    }

    static void access$1100(CoreApi api, boolean inited) {
        api.inited = inited;
    }

    /**
     * Whether the game has already heard that init succeeded; from now on it has.
     */
    static boolean access$1300(CoreApi api) {
        boolean reported = api.initReported;
        api.initReported = true;
        return reported;
    }
}
