// Stand-in for the cloud-play message SDK (not available here): the channel between a game and
// the cloud host it runs in. Messages travel as broadcasts between the game's app and the host app
// (com.xm.sqss.cloudmsg): a sent message is the ordered broadcast
// "com.cloudplay.messagesdk.action.SEND" (extras "package", "message"), whose result code and data
// the host sets (1 when it took the message) and the send listener hears; a message from the host
// is the broadcast "com.cloudplay.messagesdk.action.MESSAGE" (extra "message") to the game's
// package. The game runs in the cloud when the host app is installed; the host gives no config.
package com.cloudplay.messagesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class MessageSDK {

    private static final String HOST_PACKAGE = "com.xm.sqss.cloudmsg";
    private static final String ACTION_SEND = "com.cloudplay.messagesdk.action.SEND";
    private static final String ACTION_MESSAGE = "com.cloudplay.messagesdk.action.MESSAGE";

    private static MessageSDK instance;

    private final String packageName;
    private BroadcastReceiver receiver;

    private MessageSDK(String packageName) {
        this.packageName = packageName;
    }

    public static synchronized void init(String packageName, String appKey) {
        if (instance == null) {
            instance = new MessageSDK(packageName);
        }
    }

    public static synchronized MessageSDK getInstance(String packageName, String appKey) {
        init(packageName, appKey);
        return instance;
    }

    /** The app this SDK runs in (the SDK is given no Context). */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isRunningCloud() {
        try {
            context().getPackageManager().getPackageInfo(HOST_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The host's JSON config (from, channel, user); this host gives none.
     */
    public String getConfigInfo() {
        return "";
    }

    /**
     * The handler hears each message the host sends from now on (it replaces an earlier one).
     */
    public synchronized void setMessageHandler(final MessageHandler handler) {
        disConnect();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handler.onMessage(intent.getStringExtra("message"));
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        if (Build.VERSION.SDK_INT >= 33) {
            context().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context().registerReceiver(receiver, filter);
        }
    }

    /**
     * The listener hears what the host answered; with no host the code stays 0.
     */
    public void sendMessage(String message, final SendListener listener) {
        Intent intent = new Intent(ACTION_SEND);
        intent.putExtra("package", packageName);
        intent.putExtra("message", message);
        context().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onResult(getResultCode(), getResultData());
            }
        }, new Handler(Looper.getMainLooper()), 0, null, null);
    }

    public synchronized void disConnect() {
        if (receiver != null) {
            context().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
