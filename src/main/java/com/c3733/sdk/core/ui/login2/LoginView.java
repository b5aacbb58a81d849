/*
 * Runs the login flow in a dialog: a FrameLayout whose centered content layout holds panels pushed
 * onto a ViewStack. The constructor reads the saved credentials, pushes a base panel, and may push
 * a guest or quick-login panel on top of it. Child panels call the show methods to push more
 * screens, and the back key pops them while the stack can pop, then cancels login. Reusable panels
 * come from an LRU cache keyed by class name, and setCache/getCache give the panels a shared
 * key-value store. onLoginSuccess stores the result, replaces this dialog with a LoginPanel and
 * raises any follow-up prompts.
 */
package com.c3733.sdk.core.ui.login2;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.TrackingWrapper;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.util.UserStore;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.widget2.ViewStack;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.message.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.panel.AccountListView;
import com.c3733.sdk.core.ui.login2.panel.EmailBindDialog;
import com.c3733.sdk.core.ui.login2.panel.FreeLoginPanel;
import com.c3733.sdk.core.ui.login2.panel.GuestLoginView;
import com.c3733.sdk.core.ui.login2.panel.NoticeView;
import com.c3733.sdk.core.ui.login2.prompt.BindTipDialog;
import com.c3733.sdk.core.ui.login2.view.AgreementView;
import com.c3733.sdk.core.ui.login2.view.FreeLoginView;
import com.c3733.sdk.core.ui.login2.view.InputView;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.MessageView;
import com.c3733.sdk.core.ui.login2.view.QuickLoginView;
import com.c3733.sdk.core.ui.login2.view.RealNameView;
import com.c3733.sdk.core.ui.login2.view.SmsCodeView;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;
import com.c3733.sdk.core.widget.dialog.PopupDialog;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.util.HashMap;

public final class LoginView extends FrameLayout implements DialogInterface.OnKeyListener {

    //加载控件上面的缓存对象
    private LruCache viewCache;
    /**
     * This is a key-value store shared by the child panels through setCache and getCache; entries
     * stay for the view's lifetime.
     */
    private HashMap cache;
    private ViewGroup contentLayout;
    private ViewStack viewStack;
    /**
     * This is true only until the first focus change, which onWindowFocusChanged then absorbs
     * without passing it on.
     */
    private boolean focusPending;
    private Dialog dialog;
    private OnLoginListener loginListener;

    /**
     * Rebuilds the last account from SDKConfig according to the stored login type. It returns null
     * when a required field is empty or the type is not 0, 1 or 2.
     */
    public static Account getSavedAccount() {
        Account account = null;
        switch (SDKConfig.getLoginType()) {
            case 0: { // 账号登录
                String name = SDKConfig.getUsername();
                String pwd = SDKConfig.getPassword();
                if (!CommonUtils.isEmpty(name) && !CommonUtils.isEmpty(pwd)) {
                    // A matching account from UserStore is reused, but name and pwd are always
                    // overwritten with the values from SDKConfig.
                    account = UserStore.findAccount(name, pwd);
                    if (account == null) {
                        account = new Account();
                    }
                    account.name = name;
                    account.pwd = pwd;
                }
                break;
            }
            case 1: { // 手机登录
                String phone = SDKConfig.getLoginPhone();
                String operator = SDKConfig.getPhoneCode();
                String S1 = SDKConfig.getLoginPhoneS1();
                String S2 = SDKConfig.getLoginPhoneS2();
                // All four phone values must be non-empty; the account is then looked up by phone
                // only.
                if (!CommonUtils.isEmpty(phone) && !CommonUtils.isEmpty(operator)
                        && !CommonUtils.isEmpty(S1) && !CommonUtils.isEmpty(S2)) {
                    account = UserStore.findAccount(phone);
                    if (account == null) {
                        account = new Account();
                    }
                    account.name = phone;
                    // The phone code, S1 and S2 are kept in the Account fields lastIp, lastDevice
                    // and lastGame.
                    account.lastIp = operator;
                    account.lastDevice = S1;
                    account.lastGame = S2;
                }
                break;
            }
            case 2: { // 本地登录
                String id = SDKConfig.getUsername();
                String authToken = SDKConfig.getAuthToken();
                // Local login needs both the stored id and the auth token, but only the id is
                // copied into the account.
                if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(id)) {
                    account = UserStore.findAccount(id);
                    if (account == null) {
                        account = new Account();
                    }
                    account.name = id;
                }
                break;
            }
        }

        return account;
    }

    public LoginView(Context context) {
        super(context);
        focusPending = true;
        cache = new HashMap();
        ((Activity) context).setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // With the default LruCache sizing, each entry counts as 1, so up to 512 views are kept.
        viewCache = new LruCache(512);
        contentLayout = new FrameLayout(context);
        contentLayout.setPadding(0, 0, 0, 0);
        // The value -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the content is 620 design units
        // wide, wraps its height and is centered.
        addView(contentLayout, new FrameLayout.LayoutParams(ScreenUtils.designToPx(620), -2, Gravity.CENTER));
        viewStack = new ViewStack(contentLayout);
        //读取本地保存的用户信息，自动登录
        Account account = getSavedAccount();

        // This push becomes the bottom of the stack: the real-name panel when cloud messages are
        // available and going to the box is allowed, and the login form otherwise.
        if (!SDKConfig.isCanNotGoToBox() && BoxInfo.isCloudMsgAvailable(context)) {
            showRealName();

        } else {
            showLoginPanel();
        }
        // loggingEnabled acts as a one-time flag: the guest panel is pushed on top and the flag is
        // reset, so the next LoginView skips this branch.
        if (ApiClient.loggingEnabled) {
            showGuestLogin();
            ApiClient.loggingEnabled = false;
            SDKConfig.hideSeaRegisterDialog(false);
        } else {
            boolean autoLogin = SDKConfig.isAutoLogin();
            // Quick login needs a saved account, a result of true from ClipboardUtil2.hasAccount
            // and auto-login being enabled; the quick panel sits above the base panel, so the back
            // key returns to the base panel.
            if (account != null && ClipboardUtil2.hasAccount(context) && autoLogin) {
                Logger.error("QuickLogin", "user name：" + account.name);
                QuickLoginView view = new QuickLoginView(this, context);
                viewStack.push(view);
                view.setAccount(account);
            } else if (!CloudMessageManager.getInstance().markFirstRun()) {
                // 若有userInfo则显示上次登录的信息
                UserInfo userInfo = CloudMessageManager.getInstance().getUserInfo();
                // This runs only when markFirstRun returns false, and the quick-login panel is
                // pushed only if CloudMessageManager holds user info.
                if (userInfo != null) {
                    QuickLoginView view = new QuickLoginView(this, context);
                    viewStack.push(view);
                    view.setUserInfo(userInfo);
                }

            }
        }
    }

    /**
     * Returns one shared instance per panel class, so a panel keeps its state between visits until
     * the LRU cache evicts it. Only the six class names tested here are built.
     */
    private View getOrCreateView(String name) {
        View view = (View) viewCache.get(name);
        if (view == null) {
            if (name.equals(LoginFormView.class.getName())) {
                view = new LoginFormView(this, getContext());
            } else if (name.equals(AgreementView.class.getName())) {
                view = new AgreementView(this, getContext());
            } else if (name.equals(FreeLoginView.class.getName())) {
                view = new FreeLoginView(this, getContext());
            } else if (name.equals(RealNameView.class.getName())) {
                view = new RealNameView(this, getContext());
            } else if (name.equals(GuestLoginView.class.getName())) {
                view = new GuestLoginView(this, getContext());
            } else if (name.equals(FreeLoginPanel.class.getName())) {
                view = new FreeLoginPanel(this, getContext());
            }
            viewCache.put(name, view);
        }
        return view;
    }

    /**
     * Returns this, so it can be chained with showDialog.
     */
    public final LoginView setLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public final void showDialog() {
        if (dialog == null) {
            dialog = new CenterDialog(getContext());
            dialog.setCancelable(false);
            // The key listener sends every dialog key event to onKey, because the dialog itself is
            // not cancelable.
            dialog.setOnKeyListener(this);
            dialog.show();
            // The value -2 is WRAP_CONTENT here as well, matching the content layout's wrapped
            // height.
            dialog.setContentView(this, new FrameLayout.LayoutParams(ScreenUtils.designToPx(620), -2));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(32);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setDimAmount(0.4f);
        } else {
            dialog.show();
        }
    }

    /**
     * Clears the panel stack and drops the dialog, so the next showDialog creates a new
     * CenterDialog.
     */
    public final void dismissDialog() {
        // Nothing happens unless the dialog exists and is showing; when it does act, the reference
        // is dropped so the next showDialog builds a new dialog.
        if (dialog != null && dialog.isShowing()) {
            if (viewStack != null) {
                viewStack.clear();
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        // This registers the receiver created when the field was initialized; the constructor does
        // not create another one.
        LightBroadcastManager.getInstance().registerReceiver(closeReceiver, new IntentFilter("action.3733sdk.close_login"));
        super.onAttachedToWindow();
    }

    BroadcastReceiver closeReceiver = new LoginCloseReceiver(this);

    @Override
    protected final void onDetachedFromWindow() {
        // CloseReceiverTask runs 5 ms later on this thread's Handler, unregisters the receiver and
        // nulls the field.
        new Handler().postDelayed(new CloseReceiverTask(this), 5);
        super.onDetachedFromWindow();
    }

    public final void setCache(String key, Object data) {
        // Every write is logged together with its value.
        Logger.error("setCache", "key="+key+";value="+data);
        cache.put(key, data);
    }

    public final Object getCache(String key) {
        Logger.error("getCache", key);
        return cache.get(key);
    }

    public final void resetLoginPanel() {
        LoginFormView loginPanel = (LoginFormView) getOrCreateView(LoginFormView.class.getName());
        // Uses the cached form but calls reset() where showLoginPanel calls prepare(), so the two
        // entry points start the form differently.
        loginPanel.reset();
        viewStack.push(loginPanel);
    }

    public final void showLoginPanel() {
        LoginFormView loginPanel = (LoginFormView) getOrCreateView(LoginFormView.class.getName());
        loginPanel.prepare();
        viewStack.push(loginPanel);
    }

    public final void showAgreement() {
        View agreement = getOrCreateView(AgreementView.class.getName());
        viewStack.push(agreement);
    }

    /**
     * After a successful login, this stores the account, swaps this dialog for a LoginPanel and
     * then raises the optional prompts in order. A null account does nothing.
     */
    public final void onLoginSuccess(Account account, boolean flag) {
        if (account != null) {
            // Only when flag is true are the account and its name and password saved for the next
            // getSavedAccount; auto-login is enabled in both cases.
            if (flag) {
                UserStore.saveAccount(account);
                SDKConfig.setUsername(account.name);
                SDKConfig.savePassword(account.pwd);
            }
            SDKConfig.setAutoLogin(true);
            CoreApi.loginSuccess(account);
            // Dismissing first clears the panel stack and drops this dialog; the LoginPanel shares
            // the same listener.
            dismissDialog();

            new LoginPanel(getContext(), loginListener).showDialog();
            // 提示绑定信息
            if (!account.isBinded && SDKConfig.countLogin()) {
                new BindTipDialog(GameSDK.defaultSDK().getActivityContext()).show();
            }
            if ("2".equals(SDKConfig.getInstance().state)) {
                Context context = GameSDK.defaultSDK().getActivityContext();
                String appName = BoxInfo.getAppName(context);
                // firstTime is multiplied by 1000 before formatting, so it is treated as seconds;
                // a value of 0 shows comingSoonText and no time.
                String timestamp = SDKConfig.getInstance().firstTime == 0L ? UiStrings.comingSoonText : CommonUtils.formatTime(SDKConfig.getInstance().firstTime * 1000L, "yyyy-MM-dd HH:mm:ss");
                ClipboardUtil2 entity = new ClipboardUtil2();
                entity.type = 1;
                entity.title = "《" + appName + "》" + UiStrings.noticeTitle;
                entity.content = appName + UiStrings.firstServerOpenTimeText + "：" + timestamp;
                new PopupDialog(context).setData(entity).show();
            }
            if (!CommonUtils.isEmpty(account.sessionToken)) {
                new FloatAlert(getContext()).show();
            }

            // The null second argument means no callback is passed to ApiClient.refresh.
            ApiClient.refresh(getContext(), null);

            // The email-bind dialog needs an empty bindCode, both hwEnabled and bangEmail, and
            // shouldShowEmailBindDialog to return true; marking it shown afterwards controls later
            // logins.
            if (CommonUtils.isEmpty(account.bindCode) && SDKConfig.getInstance().hwEnabled
                    && SDKConfig.getInstance().bangEmail && SDKConfig.shouldShowEmailBindDialog()) {
                new EmailBindDialog(GameSDK.defaultSDK().getActivityContext()).show();
                SDKConfig.markEmailBindDialogShown();
            }

            // Tracking runs only when loginState is open: the unique id is set if setUser is true,
            // then a register event with "phone" is reported for a new user, or a login event
            // otherwise.
            if (account.loginState != null && account.loginState.open) {
                if (account.loginState.setUser) {
                    TrackingWrapper.getInstance().setUserUniqueId(account.id);
                }
                if (account.loginState.isNew) {
                    TrackingWrapper.getInstance().reportRegister(account.id, "phone");
                } else {
                    TrackingWrapper.getInstance().reportLogin(account.id);
                }
            }

        }
    }

    public final void showMessage(String message) {
        // The message, notice, SMS, input and account-list panels are built new on each call and
        // never cached, because each one carries its own arguments.
        MessageView messageView = new MessageView(this, getContext(), message);
        viewStack.push(messageView);
    }

    public final void showNotice(String message) {
        NoticeView noticeView = new NoticeView(this, getContext(), message);
        viewStack.push(noticeView);
    }

    public final void showSmsCode(String phone) {
        viewStack.push(new SmsCodeView(this, getContext(), phone));
    }

    public final void showGuestLogin() {
        viewStack.push(getOrCreateView(GuestLoginView.class.getName()));
    }

    /**
     * 免注册登录
     **/
    public final void showAlternateLogin() {
        // The hwEnabled setting chooses between the two free-login panels; both come from the view
        // cache.
        if (SDKConfig.getInstance().hwEnabled) {
            viewStack.push(getOrCreateView(FreeLoginPanel.class.getName()));
        } else {
            viewStack.push(getOrCreateView(FreeLoginView.class.getName()));
        }
    }

    public final void showInput(String title, String label) {
        InputView inputView = new InputView(this, getContext(), title, label);
        viewStack.push(inputView);
    }

    public final void showRealName() {
        viewStack.push(getOrCreateView(RealNameView.class.getName()));
    }

    public final void showAccounts(String... usernames) {
        AccountListView importView = new AccountListView(this, getContext(), usernames);
        viewStack.push(importView);
    }

    public final void clearViews() {
        // Clears the content layout directly through CommonUtils and leaves the ViewStack alone.
        CommonUtils.clear(contentLayout);
    }

    public final void cancelLogin() {
        // Back behaves as a pop whenever the stack can pop; only at the bottom panel does the
        // listener hear loginCancel and the dialog close.
        if (viewStack != null && viewStack.canPop()) {
            viewStack.pop();
        } else {
            if (loginListener != null) {
                loginListener.loginCancel();
            }
            if (viewStack != null) {
                viewStack.clear();
            }
            // Unlike dismissDialog, this keeps the dialog reference, so a later showDialog shows
            // the same dialog again.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The top panel gets the key first; when its onKeyDown returns true, the back handling
        // below is skipped.
        View topView = viewStack.peek();
        boolean isKeyEventHandledByChild = (topView != null) && topView.onKeyDown(keyCode, event);
        if (isKeyEventHandledByChild) {
            return true;
        }
        // Only the back key's down event counts, so one press triggers a single cancelLogin; the
        // matching up event falls through and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelLogin();
            return true;
        }
        return false;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The first focus change after construction is never passed on; after that, each focus
        // gain is forwarded to the host Activity's onWindowFocusChanged, and focus losses are not.
        if (!focusPending) {
            if (hasFocus) {
                ((Activity) getContext()).onWindowFocusChanged(true);
            }
        }
        focusPending = false;
        super.onWindowFocusChanged(hasFocus);
    }


}
