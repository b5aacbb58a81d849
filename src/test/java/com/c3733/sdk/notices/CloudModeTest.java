/*
 * Runs the game as if it were cloud-hosted. Before startSdk, it sets the push_service preference,
 * installs the host package through Robolectric's package manager, and registers a Host receiver
 * for the host's SEND action. It then checks three paths. A box action is broadcast as a CLOUD_MSG
 * intent and starts no activity. A pay call sends the new order's pay URL to the host as a SEND
 * message. Replies from the host, both the result of sendMessage2 and a MESSAGE broadcast, reach
 * the listeners registered for them.
 */
package com.c3733.sdk.notices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.message.OnMessageListener;
import com.c3733.sdk.core.message.OnSendListener;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudModeTest {

    /** The cloud host app: it takes each message the game sends and answers "ok". */
    private static final class Host extends BroadcastReceiver {
        /**
         * The message extra of each SEND broadcast, in arrival order; the waits below read it.
         */
        final List<String> messages = new ArrayList<String>();

        @Override
        public void onReceive(Context context, Intent intent) {
            messages.add(intent.getStringExtra("message"));
            // A result code and data set here go back to the sender of an ordered broadcast. The
            // sendMessage2 listener later hears them joined by a space, as "1 ok".
            setResultCode(1);
            setResultData("ok");
        }
    }

    @Test
    public void boxActionsAndThePayUrlGoToTheCloudHostAndItsRepliesArrive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The game runs in the cloud: the host's push service is there.
        app.getSharedPreferences("local_prefs", 0).edit().putBoolean("push_service", true).commit();
        PackageInfo hostApp = new PackageInfo();
        hostApp.packageName = "com.xm.sqss.cloudmsg";
        shadowOf(app.getPackageManager()).installPackage(hostApp);
        final Host host = new Host();
        // Exported, so broadcasts sent for this action reach the receiver.
        app.registerReceiver(host, new IntentFilter("com.cloudplay.messagesdk.action.SEND"), Context.RECEIVER_EXPORTED);

        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            // A box action goes out as a cloud message, not as an intent.
            SdkLauncher.openAction(NoticesTestSupport.game(), 17, false);
            Intent sent = null;
            // Keeps the last CLOUD_MSG broadcast, so an earlier one from startup, if any, is
            // passed over.
            for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.xm.sqss.cloudmsg.action.CLOUD_MSG".equals(broadcast.getAction())) {
                    sent = broadcast;
                }
            }
            assertEquals(100, sent.getIntExtra("msg_type", 0));
            // msg_content is a JSON string of its own, parsed separately from the intent's extras.
            assertEquals(17, new JSONObject(sent.getStringExtra("msg_content")).getInt("action_code"));
            // The action produced no started activity.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // The pay URL of a new order goes to the host.
            SdkTestSupport.loginAs(server, "player1", true);
            PayParams params = new PayParams();
            params.cp_order_id = "game-gems";
            params.productname = "gems";
            params.amount = 6;
            // The listener does nothing because the result is observed at the host instead.
            GameSDK.defaultSDK().pay(NoticesTestSupport.game(), params, new OnPaymentListener() {
                @Override
                public void paySuccess(String msg) {
                }

                @Override
                public void payError(String msg) {
                }

                @Override
                public void payCancel() {
                }
            });
            // The box action went out as CLOUD_MSG, not SEND, so the first message Host receives
            // is the pay one.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return host.messages.size() == 1;
                }
            });
            JSONObject pay = new JSONObject(host.messages.get(0));
            assertEquals(1002, pay.getInt("code"));
            // pay writes the new order id into params.order_id, which the host message must echo.
            assertEquals(params.order_id, pay.getString("orderId"));
            assertTrue(pay.getString("payUrl"), pay.getString("payUrl").length() > 0);

            // The host's answers reach their listeners: to a sent message, and a message of its own.
            final List<String> heard = new ArrayList<String>();
            // Goes out as SEND, so Host answers it, and its result code 1 and data "ok" reach this
            // listener.
            CloudMessageManager.getInstance().sendMessage2("{\"code\":1014}", new OnSendListener() {
                @Override
                public void onSendResult(int code, String message) {
                    heard.add(code + " " + message);
                }
            });
            // Registered before the broadcast below, so the host's own message has a handler.
            CloudMessageManager.getInstance().setMessageHandler2(new OnMessageListener() {
                @Override
                public void onMessage(String message) {
                    heard.add(message);
                }
            });
            // A message coming from the host's side, sent as the MESSAGE action.
            app.sendBroadcast(new Intent("com.cloudplay.messagesdk.action.MESSAGE").putExtra("message", "{\"code\":2001}"));
            // The two replies may arrive in either order, so the checks use contains.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return heard.size() == 2;
                }
            });
            assertTrue(heard.toString(), heard.contains("1 ok"));
            assertTrue(heard.toString(), heard.contains("{\"code\":2001}"));
        } finally {
            server.stop();
        }
    }
}
