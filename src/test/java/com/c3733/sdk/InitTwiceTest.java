/*
 * Checks that a second init, from a new activity after the SDK has already started, reports
 * success without sending sdk/init to the server again.
 */
package com.c3733.sdk;

import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InitTwiceTest {

    @Test
    public void aSecondInitHearsSuccessWithoutAnotherRequest() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            // The game's activity is created anew and inits the SDK again.
            assertEquals("success", SdkTestSupport.initGame(SdkTestSupport.newGame()));
            int inits = 0;
            // This counts sdk/init among every request the server logged since startSdk, which
            // sent the first one.
            for (String request : server.requests()) {
                if (request.equals("sdk/init")) {
                    inits++;
                }
            }
            assertEquals(1, inits);
        } finally {
            server.stop();
        }
    }
}
