/*
 * Handles the server reply to a login request made with a stored UserAccount. On both paths the
 * loading dialog is hidden and the CoreApi login request is cleared first. A successful result
 * fills the shared user info, turns on auto-login, sends the member id and token to the listener
 * and enters the game. A failure shows its message, stops the game timer unless the box is
 * disabled, clears user state and starts login again with the same activity and listener.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.text.TextUtils;

import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.data.ParamFactory;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.GameTimeTracker;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnLoginListener;

final class LoginResultCallback extends HttpCallback {
    private CoreApi api;
    private UserAccount accountInfo;
    private OnLoginListener listener;
    private Activity activity;

    LoginResultCallback(CoreApi c,
                                 UserAccount userAccount,
                                 OnLoginListener onLoginListener, Activity activity) {
        this.api = c;
        this.accountInfo = userAccount;
        this.listener = onLoginListener;
        this.activity = activity;
    }

    @Override
    public final void onFailure(int errCode, String msg) {
        LoadingDialogManager.hideLoading();
        ParamFactory.showToast(msg);
        // Clearing the pending request before login restarts lets the new attempt begin without
        // the old one still recorded.
        CoreApi.setLoginRequest(api, null);
        if (!ParamFactory.isBoxDisabled()) {
            GameTimeTracker.getInstance().stop();
        }
        UserInfo.clearUserInfo();
        CoreApi.loginSuccess(null);
        api.login(activity, listener);
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        LoadingDialogManager.hideLoading();
        CoreApi.setLoginRequest(api, null);
        if (result.isSuccess()) {
            CoreApi.getUserInfo().name = accountInfo.nickname;
            CoreApi.getUserInfo().userAccount = accountInfo;
            SDKConfig.setAutoLogin(true);
            if (listener != null) {
                LoginCallback lc = new LoginCallback();
                // A sub-account id wins when one is set; the main account's xhId is reported only
                // when the sub-account id is empty or null.
                if (TextUtils.isEmpty(SubAccountManager.getInstance().subAccountId)) {
                    lc.mem_id = accountInfo.xhId;
                } else {
                    lc.mem_id = SubAccountManager.getInstance().subAccountId;
                    ParamFactory.logDebug(
                            "\u5f53\u524d\u767b\u5f55\u7684\u5c0f\u53f7id:" + SubAccountManager
                                    .getInstance().subAccountId);
                }
                lc.user_token = CoreApi.getSDKParam().userToken;
                listener.loginSuccess(lc);
            }
            CoreApi.onEnterGame();
        } else {
            // A reply that arrives but is not a success goes through the same failure path, with
            // code 0 and the server's message.
            onFailure(0, result.getMessage());
        }
    }
}
