package com.c3733.sdk.core.ui.floatview.dialog;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.utils.LightBroadcastManager;

/**
 * Confirm of LoginExpiredDialog. Same steps as data.CloseLoginCallback for an invalid session: close
 * the login view and the float panel, turn auto login off, and log out 500 ms later.
 */
final class LoginExpiredCallback implements DialogCallback, Runnable {

    @Override
    public final void onConfirm() {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.3733sdk.close_login"));
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
        SDKConfig.setAutoLogin(false);
        new Handler(Looper.getMainLooper()).postDelayed(this, 500);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void run() {
        GameSDK.defaultSDK().logout();
    }
}
