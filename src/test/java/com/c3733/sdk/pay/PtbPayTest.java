/*
 * Calls the cashier bridge's ptbPay twice for a 6-unit order. The first call is made with no
 * platform coins and must only show the server's shortfall toast. The second is made after 10
 * coins are credited on the server and must show the success dialog. Tapping confirm on that
 * dialog must pass success to the game's listener and close the pay window.
 */
package com.c3733.sdk.pay;

import android.app.Dialog;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.jsbridge.ClientJSInterface;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying with platform coins (the bridge's ptbPay): too few coins shows the server's message;
 * with enough, the success dialog shows and its confirm tells the game and closes the window.
 */
@RunWith(RobolectricTestRunner.class)
public class PtbPayTest {

    @Test
    public void platformCoinsPayOnlyWhenEnough() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "buyer03", true);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();
            Dialog window = PayTestSupport.pay(PayTestSupport.product("gems", 6), heard);
            ClientJSInterface client = PayTestSupport.client(window);

            // The result arrives asynchronously, so the test waits for any toast before reading
            // its text.
            client.ptbPay();
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            // The message gives the balance and then the order amount: 0 coins against the 6
            // asked.
            assertEquals("not enough platform coins: 0 of 6", ShadowToast.getTextOfLatestToast());
            // A shortfall reaches the game only as a toast, never through the listener.
            assertTrue(heard.lines.isEmpty());

            // Crediting 10 coins on the server covers the 6 due, so the same call now succeeds.
            server.pay.creditCoins(server.players.get("buyer03"), 10);
            client.ptbPay();
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.shown(UiStrings.rechargeSuccessText) != null;
                }
            });
            SdkTestSupport.tap(UiStrings.confirmText);
            // await(1) waits for the first outcome and returns it; only confirming the dialog
            // sends it.
            assertEquals("success: paid with platform coins", heard.await(1));
            assertFalse(window.isShowing());
        } finally {
            server.stop();
        }
    }
}
