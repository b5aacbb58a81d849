package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.ui.floatview.dialog.AgreementDialog;
import com.c3733.sdk.core.util.LogManager;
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

    public void logout() {
        loginSuccess(null);
        SDKConfig.setAutoLogin(false);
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
