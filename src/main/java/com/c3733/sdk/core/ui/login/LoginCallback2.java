/*
 * Handles the reply to a LoginPresenter request made for the given account string. Failures hide
 * the loading dialog and go to presenter.showError, while each response that arrives shows its
 * message as a toast. On success the account is stored as bindCode on the current user, the
 * CountdownManager countdown stops, the presenter's success callback runs and its dialog is
 * dismissed. The user, callback and dialog steps are each skipped when that object is null.
 */
package com.c3733.sdk.core.ui.login;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.util.LoadingDialogManager;

final class LoginCallback2 extends HttpCallback {

    private LoginPresenter presenter;
    private String account;

    LoginCallback2(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public final void onFailure(int errcode, String errmsg) {
        LoadingDialogManager.hideLoading();
        presenter.showError(errmsg);
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        LoadingDialogManager.hideLoading();
        CommonUtils.showToast(result.getMessage());
        if (result.isSuccess()) {
            Account userInfo = CoreApi.getUserInfo();
            if (userInfo != null) {
                userInfo.bindCode = account;
            }
            CountdownManager.getInstance().stop();
            if (presenter.successCallback != null) {
                presenter.successCallback.onSuccess();
            }
            if (presenter.dialog != null) {
                presenter.dialog.dismiss();
            }
        }
    }
}
