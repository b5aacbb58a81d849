package com.c3733.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.TrackingWrapper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.AgreementDialog;
import com.c3733.sdk.core.ui.floatview.FloatLifecycle;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.InstanceHolder;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.LogManager;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.dialog.ExitDialog;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.utils.SDKUtil;
import com.c3733.sdk.listener.OnLoginListener;

/**
 * The SDK's core: it runs each flow the game starts and keeps the current player and session.
 */
public final class CoreApi {

    private static CoreApi coreApi;
    private static Account account;
    private static final SDKParam sdkParam = new SDKParam();

    public Activity activity;
    public ExitDialog exitDialog;
    /**
     * The pay under way: the game's PayParams, filled with the order the server created.
     */
    public PayParams payParams;
    private static OnPaymentListener paymentListener;

    private boolean initing;
    private boolean inited;
    private boolean initReported;
    private LoginResultCallback loginRequest;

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
        // The channel the game ships with names the game box's download.
        sdkParam.channel = SdkLauncher.getChannel(activity);
        // In the cloud, the message channel to the cloud host opens.
        CloudMessageManager.getInstance().init();
        CloudMessageManager.getInstance().setMessageHandler2(new CoreListenerHolder(this));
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

    /**
     * Once inited, a later init (the game's activity created anew) hears success at once; while an
     * init runs, the game's current listener hears its result.
     */
    public void initCore() {
        if (inited) {
            SDKUtil.initSuccess();
        }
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
     * Logs a player in on the game's activity; the listener hears loginSuccess (mem_id, user_token)
     * or loginCancel(). A player already in the game with a sub-account is checked with the server
     * and reported again without the dialog; otherwise the login dialog opens.
     */
    public void login(Activity activity, OnLoginListener listener) {
        this.activity = activity;
        Account current = getUserInfo();
        if (current != null && current.userAccount != null) {
            if (loginRequest == null) {
                LoadingDialogManager.showLoading(activity);
                loginRequest = new LoginResultCallback(this, current.userAccount, listener, activity);
                ApiClient.fetchUserInfo(activity, loginRequest);
            }
            return;
        }
        // The guest login is offered over the form on the first open, when the config asks for it.
        ApiClient.loggingEnabled = SDKConfig.getInstance().firstOpenReg && SDKConfig.isShowSeaRegisterDialog();
        activity.runOnUiThread(new LoginTask(this, listener));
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
        // A sub-account check whose session expired never hears back; it ends here.
        loginRequest = null;
        UserInfo.clearUserInfo();
        SDKConfig.setAutoLogin(false);
        // The floating ball goes first, then the game hears the broadcast (on the main thread).
        new Handler(Looper.getMainLooper()).post(new LogoutRunnable(this));
    }

    /**
     * The player is in the game: the platform's anti-addiction check runs for them.
     */
    public static void onEnterGame() {
        ApiClient.checkUnderage(new AuthResultCallback());
        // The game's activities; their notice shows once a day.
        ApiClient.getActivityList(new NoticeListCallback(getCoreApi().activity));
        // The floating ball shows over the game at its saved position (a ball left from before goes).
        getCoreApi().closeFloatView();
        FloatViewController floatView = new FloatViewController(getCoreApi().activity);
        InstanceHolder.getInstance().current = floatView;
        floatView.show();
        floatView.resume();
    }

    /**
     * The floating ball and its panel go away; the ball clears InstanceHolder itself.
     */
    void closeFloatView() {
        FloatLifecycle floatView = InstanceHolder.getInstance().current;
        if (floatView != null) {
            floatView.destroy();
        }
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

    /**
     * Prepares the activity the login dialog opens on.
     */
    static void prepareLoginActivity(CoreApi api, Activity activity) {
        LogManager.getInstance().setContext(activity);
        // The channel the game ships with names the game box's download.
        sdkParam.channel = SdkLauncher.getChannel(activity);
    }

    /**
     * The sub-account login in flight; null once its reply came.
     */
    static void setLoginRequest(CoreApi api, LoginResultCallback request) {
        api.loginRequest = request;
    }

    /**
     * The game pays: a one-click (quick) account that the config asks to bind a phone first
     * (require_bind 1, or 3 where the player may go on without) sees the bind step first; then the
     * order is created and the pay window opens on it. The listener hears how the pay ends.
     */
    public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
        paymentListener = listener;
        PayConfirmListener step = new PayConfirmListener(this, activity, params, listener);
        int requireBind = SDKConfig.getInstance().requireBind;
        if ((requireBind == 1 || requireBind == 3) && account != null && account.isQuickAccount()) {
            new BindStepDialog(activity, step).show();
        } else {
            step.onContinue();
        }
    }

    /**
     * Pays without the bind step: amounts under 0.01 yuan are refused, else the order is created.
     */
    void doPay(Activity activity, PayParams params, OnPaymentListener listener) {
        payParams = params;
        paymentListener = listener;
        if (params.amount < 0.01) {
            CommonUtils.showToast(UiStrings.minPayAmountText);
            payError(UiStrings.minPayAmountText);
            return;
        }
        activity.runOnUiThread(new ActivityRunnable(this, activity));
    }

    /**
     * Creates the order; PayOrderCallback opens the pay window on it.
     */
    void startPayRequest(Activity activity) {
        LoadingDialogManager.showLoading(activity);
        ApiClient.createOrder(payParams, new PayOrderCallback(this, activity));
    }

    /**
     * The player left the pay before paying.
     */
    public void notifyPayCancel() {
        payCancel();
    }

    /**
     * The order is paid: the ad tracking hears of the purchase (where it runs and the player
     * agreed), and the game hears success.
     */
    public static void paySuccess(String msg) {
        TrackingWrapper.getInstance().reportPay(getCoreApi().payParams);
        if (paymentListener != null) {
            paymentListener.paySuccess(msg);
        }
    }

    public static void payError(String msg) {
        if (paymentListener != null) {
            paymentListener.payError(msg);
        }
    }

    public static void payCancel() {
        if (paymentListener != null) {
            paymentListener.payCancel();
        }
    }

    static void setIniting(CoreApi api, boolean initing) {
        api.initing = initing;
    }

    static void setInited(CoreApi api, boolean inited) {
        api.inited = inited;
    }

    /**
     * Whether the game has already heard that init succeeded; from now on it has.
     */
    static boolean markInitReported(CoreApi api) {
        boolean reported = api.initReported;
        api.initReported = true;
        return reported;
    }
}
