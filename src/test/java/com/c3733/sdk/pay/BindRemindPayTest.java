/*
 * Checks the reminder form of the bind step: with requireBind 3, OK on the prompt lets the pay
 * continue, so a pay window opens and the game hears nothing. As in the blocking case, the server
 * value is set before initGame.
 */
package com.c3733.sdk.pay;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * With require_bind 3 the bind step only reminds: leaving it, the one-click account still pays.
 */
@RunWith(RobolectricTestRunner.class)
public class BindRemindPayTest {

    @Test
    public void quickAccountPaysAfterTheReminder() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        try {
            server.requireBind = 3;
            assertEquals("success", SdkTestSupport.initGame(SdkTestSupport.newGame()));
            SdkTestSupport.loginAs(server, "su87654321", true);
            PayTestSupport.Heard heard = new PayTestSupport.Heard();

            GameSDK.defaultSDK().pay(PayTestSupport.game(), PayTestSupport.product("gems", 6), heard);
            assertNotNull(SdkTestSupport.shown(UiStrings.quickRegisterBindBeforePayText));
            SdkTestSupport.tap(UiStrings.okText);
            // The pay window may open only after the prompt closes, so the test polls for it
            // instead of checking once.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !PayTestSupport.payWindows().isEmpty();
                }
            });
            // Neither a cancel nor a result reaches the game.
            assertTrue(heard.lines.isEmpty());
        } finally {
            server.stop();
        }
    }
}
