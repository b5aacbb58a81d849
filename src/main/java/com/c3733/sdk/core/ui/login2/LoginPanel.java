/*
 * Shows the post-login panel in a centered dialog once LoginView reports success, and turns the
 * user's choices into calls on the OnLoginListener. handleLoginResult and completeLogin build a
 * LoginCallback from the sub-account id or the account id, plus the SDK user token, report
 * success, close the dialog and enter the game. cancelLogin reports cancellation and switchAccount
 * restarts login; both clear the stored user info first. While the panel is attached to a window,
 * LoginDismissReceiver closes it on the close-login broadcast, and DismissTask unregisters that
 * receiver shortly after detach.
 */
package com.c3733.sdk.core.ui.login2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SubAccountManager;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.utils.LightBroadcastManager;

public final class LoginPanel extends ScaledRelativeLayout {

    /**
     * This is created on the first showDialog and kept after dismissal, so later calls show the
     * same dialog again.
     */
    private AlertDialog dialog;

    private OnLoginListener loginListener;

    public LoginPanel(Context context, OnLoginListener loginListener) {
        super(context);
        this.loginListener = loginListener;
    }

    @Override
    protected final void initView(Context context) {

        // The LoginInfoView gets this panel, which lets its controls call the public methods
        // below.
        LoginInfoView mKgLoginPanel = new LoginInfoView(getContext(),this);
        addView(mKgLoginPanel, getPixelWith750(620), getPixelWith750(600));
    }


    @Override
    protected final void initData() { }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void initWidgets(Context context) {


    }

    @Override
    public final void onClick(View view) {}




    /**
     * 处理登录成功后的流程
     */
    public final void handleLoginResult(UserAccount userAccount) {
        // Login counts as successful only when both the stored account and the chosen userAccount
        // are non-null; otherwise the listener hears a cancel, a failure toast is shown and the
        // dialog closes.
        Account account = CoreApi.getUserInfo();
        if (account != null && userAccount != null) {
            // The chosen sub-account's id becomes the account's loginType, and the sub-account
            // object is attached to the account.
            account.loginType = userAccount.id;
            account.userAccount = userAccount;

            if (loginListener != null) {
                LoginCallback callback = new LoginCallback();
                // A sub-account id set in SubAccountManager takes priority; when it is empty, the
                // member id falls back to userAccount.xhId.
                if (TextUtils.isEmpty(SubAccountManager.getInstance().subAccountId)) {
                    callback.mem_id = userAccount.xhId;
                } else {
                    callback.mem_id = SubAccountManager.getInstance().subAccountId;
                    CommonUtils.log("当前登录的小号id:" + SubAccountManager.getInstance().subAccountId);
                }
                callback.user_token = CoreApi.getSDKParam().userToken;
                loginListener.loginSuccess(callback);
            }

            // The dialog closes before CoreApi.onEnterGame is called, and the listener has already
            // received loginSuccess by then.
            dismissDialog();
            // 进入到游戏
            CoreApi.onEnterGame();
        } else {
            if (loginListener != null) {
                loginListener.loginCancel();
            }
            CommonUtils.toast(UiStrings.loginFailed);
            dismissDialog();
        }
    }

    /**
     * 重新选择账号
     */
    public final void switchAccount() {
        // Stored user info is cleared and auto-login is turned off, so the new login call opens
        // account selection and does not log straight back in.
        UserInfo.clearUserInfo();
        SDKConfig.setAutoLogin(false);
        // The cast assumes the SDK's activity context is an Activity.
        CoreApi.getCoreApi().login((Activity) GameSDK.defaultSDK().getActivityContext(), loginListener);
        dismissDialog();
    }



    /**
     * 取消登录
     */
    public final void cancelLogin() {
        // This broadcast reaches this panel's own LoginDismissReceiver, which closes this dialog,
        // and also any attached LoginView's LoginCloseReceiver. That is why there is no direct
        // dismissDialog call here.
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.3733sdk.close_login"));
        UserInfo.clearUserInfo();
        // Passing null to CoreApi.loginSuccess clears the logged-in account before the listener is
        // told about the cancel.
        CoreApi.loginSuccess(null);
        if (loginListener != null) {
            loginListener.loginCancel();
        }
    }

    /**
     * 完成登录流程
     */
    public final void completeLogin() {
        // This path does the same as handleLoginResult's success path, but it uses the account
        // already stored in CoreApi and leaves its sub-account fields unchanged.
        Account account = CoreApi.getUserInfo();
        if (loginListener != null) {
            LoginCallback callback = new LoginCallback();
            if (TextUtils.isEmpty(SubAccountManager.getInstance().subAccountId)) {
                callback.mem_id = account.id;
            } else {
                callback.mem_id = SubAccountManager.getInstance().subAccountId;
                CommonUtils.log("当前登录的id:" + SubAccountManager.getInstance().subAccountId);
            }
            callback.user_token = CoreApi.getSDKParam().userToken;
            loginListener.loginSuccess(callback);
        }
        dismissDialog();
        // 进入到游戏
        CoreApi.onEnterGame();
    }


    public final void showDialog() {
        if (dialog == null) {
            // The dialog is not cancelable, so it closes only through dismissDialog or the
            // close-login broadcast.
            dialog = new CenterDialog(getContext());
            dialog.setCancelable(false);
            dialog.show();
            // The content width is 620 design units converted by ScreenUtils, and the height wraps
            // the panel.
            dialog.setContentView(this, new FrameLayout.LayoutParams(ScreenUtils.designToPx(620), ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(32);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setDimAmount(0.4f);
        } else {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        // The dialog reference is kept, so isDialogShowing returns false after this while
        // showDialog can reopen it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final boolean isDialogShowing() {
        // This returns false when showDialog was never called.
        return dialog != null? dialog.isShowing() : false;
    }

    @Override
    protected final void onAttachedToWindow() {
        // DismissTask nulls this field after a detach, so a panel that is attached again gets a
        // new receiver before it registers.
        if (closeReceiver == null) {
            closeReceiver = new LoginDismissReceiver(this);
        }
        LightBroadcastManager.getInstance().registerReceiver(closeReceiver, new IntentFilter("action.3733sdk.close_login"));
        super.onAttachedToWindow();
    }

    BroadcastReceiver closeReceiver = new LoginDismissReceiver(this);

    @Override
    protected final void onDetachedFromWindow() {
        // Unregistering is posted 5 ms later on the current thread's Handler and does not run
        // inside the detach callback; DismissTask then clears the field.
        new Handler().postDelayed(new DismissTask(this), 5);
        super.onDetachedFromWindow();
    }
}
