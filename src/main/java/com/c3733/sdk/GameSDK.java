package com.c3733.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.listener.OnLoginListener;

/**
 * What the game calls. Start with {@link #init}; the game's manifest names it in meta-data
 * "c3733_appid", "c3733_agentid", "c3733_client_id" and "c3733_client_key".
 */
public final class GameSDK {

    private static final GameSDK sdk = new GameSDK();

    private Context context;
    private Activity activity;
    private MetaData metaData;
    private OnInitListener initListener;

    public static GameSDK defaultSDK() {
        return sdk;
    }

    public Context getContext() {
        return context;
    }

    public Context getActivityContext() {
        return activity;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public OnInitListener getInitListener() {
        return initListener;
    }

    /**
     * Starts the SDK for the game's activity; the listener hears whether it started.
     */
    public void init(Activity activity, OnInitListener listener) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.initListener = listener;
        this.metaData = readMetaData(context);
        CoreApi.getCoreApi().init(activity);
    }

    /**
     * The game is about to close: the SDK asks the player, and the listener hears onExit() or
     * onBackGame().
     */
    public void exit(Activity activity, OnExitListener listener) {
        CoreApi.getCoreApi().showExitDialog(activity, listener);
    }

    /**
     * Logs a player in; the listener hears loginSuccess (mem_id, user_token) or loginCancel().
     */
    public void login(Activity activity, OnLoginListener listener) {
        CoreApi.getCoreApi().login(activity, listener);
    }

    /**
     * The game sells something: the SDK creates the order and opens the pay window on it; the
     * listener hears paySuccess, payError or payCancel.
     */
    public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
        CoreApi.getCoreApi().pay(activity, params, listener);
    }

    public void logout() {
        CoreApi.getCoreApi().logout();
    }

    private static MetaData readMetaData(Context context) {
        MetaData data = new MetaData();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                data.appid = Integer.parseInt(String.valueOf(bundle.get("c3733_appid")));
                data.agentid = String.valueOf(bundle.get("c3733_agentid"));
                data.clientId = String.valueOf(bundle.get("c3733_client_id"));
                data.clientKey = String.valueOf(bundle.get("c3733_client_key"));
            }
        } catch (Exception e) {
            // An appid that is missing or not a number stays 0.
        }
        return data;
    }
}
