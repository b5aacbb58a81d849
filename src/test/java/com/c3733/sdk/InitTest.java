/*
 * Runs init three times: with the server down, with a server that does not know the game, and with
 * a matching server. It checks the failure messages, then checks that SDKConfig takes requireBind,
 * timeoutSecond and the game id from the reply.
 */
package com.c3733.sdk;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initFailsWithMessageThenLoadsServerConfig() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        // Stopping right after the start leaves the host set to a URL that refuses connections, so
        // init must fail with a real message, not null.
        server.stop();
        String result = SdkTestSupport.initGame(SdkTestSupport.newGame());
        assertTrue(result, result.startsWith("failure: ") && !result.equals("failure: null"));

        server = SdkTestSupport.startServer();
        try {
            server.knownAppid = 42;
            result = SdkTestSupport.initGame(SdkTestSupport.newGame());
            // The game's appid here is 1001, which the server rejects while the only appid it
            // knows is 42.
            assertTrue(result, result.startsWith("failure: unknown game 1001"));

            server.knownAppid = 1001;
            server.requireBind = 3;
            server.timeoutSecond = 7;
            assertEquals("success", SdkTestSupport.initGame(SdkTestSupport.newGame()));
            assertEquals(3, SDKConfig.getInstance().requireBind);
            assertEquals(7, SDKConfig.getInstance().timeoutSecond);
            assertEquals("1001", SDKConfig.getInstance().gameId);
        } finally {
            server.stop();
        }
    }
}
