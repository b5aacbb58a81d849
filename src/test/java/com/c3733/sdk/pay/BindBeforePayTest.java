/*
 * Checks the blocking form of the bind step: with the server's requireBind at 1, OK on the prompt
 * reports "cancel" and opens no pay window. A later login as a different account then pays
 * normally.
 */
package com.c3733.sdk.pay;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * With the config asking for a phone before paying (require_bind 1), a one-click account's pay
 * call shows the bind step, and leaving it cancels the pay; another account goes on to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class BindBeforePayTest {

    @Test
    public void quickAccountMustBindBeforePaying() throws Exception {
        // startSdk is not used here, because requireBind must be set after the server starts and
        // before the game is initialised.
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        try {
            server.requireBind = 1;
            assertEquals("success", SdkTestSupport.initGame(SdkTestSupport.newGame()));
            SdkTestSupport.loginAs(server, "su12345678", true);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();

            // GameSDK.pay is called directly because no pay window should open for this account.
            GameSDK.defaultSDK().pay(PayTestSupport.game(), PayTestSupport.product("gems", 6), heard);
            assertNotNull(SdkTestSupport.shown(UiStrings.quickRegisterBindBeforePayText));
            SdkTestSupport.tap(UiStrings.okText);
            assertEquals("cancel", heard.await(1));
            assertNull(SdkTestSupport.shown(UiStrings.quickRegisterBindBeforePayText));
            assertTrue(PayTestSupport.payWindows().isEmpty());

            SdkTestSupport.loginAs(server, "buyer08", true);
            PayTestSupport.pay(PayTestSupport.product("gems", 6), heard);
            // The second account gets exactly one pay window.
            assertEquals(1, PayTestSupport.payWindows().size());
            // The only line heard is the earlier "cancel"; opening the second pay window reports
            // nothing.
            assertEquals(1, heard.lines.size());
        } finally {
            server.stop();
        }
    }
}
