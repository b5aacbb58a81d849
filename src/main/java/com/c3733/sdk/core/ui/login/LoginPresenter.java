package com.c3733.sdk.core.ui.login;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.util.LoadingDialogManager;

/**
 * Runs the bind-email requests of a dialog: sending the code (the resend countdown runs meanwhile)
 * and binding with it, whose reply LoginCallback2 handles. Errors show in the dialog's error line.
 */
public final class LoginPresenter {

    /**
     * Told once the email is bound.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    SuccessCallback successCallback;
    Dialog dialog;
    private TextView errorView;

    public LoginPresenter(Dialog dialog, TextView errorView, SuccessCallback successCallback) {
        this.dialog = dialog;
        this.errorView = errorView;
        this.successCallback = successCallback;
    }

    public final void sendCode(String email) {
        CountdownManager.getInstance().start(60);
        ApiClient.sendEmailCode(email, new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (!response.isSuccess()) {
                    onFailure(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CountdownManager.getInstance().stop();
                showError(msg);
            }
        });
    }

    public final void bind(String email, String code) {
        LoadingDialogManager.showDefaultLoading();
        ApiClient.bindEmail(email, code, new LoginCallback2(this, email));
    }

    public final void showError(String msg) {
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
    }
}
