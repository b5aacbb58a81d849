/*
 * Checks that two kinds of request failure, a reply that does not parse as JSON and a refused
 * connection, both reach the callback's onFailure with a non-empty message.
 */
package com.c3733.sdk;

import com.c3733.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

    private PlatformServer server;

    @Before
    public void startSdk() throws Exception {
        server = SdkTestSupport.startSdk();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void replyThatIsNotJsonAndRefusedConnectionReachOnFailure() throws Exception {
        server.brokenReplies = true;
        SdkTestSupport.Outcome broken = SdkTestSupport.tracking();
        // A length over 9 means text follows the 9-character prefix "failure: ".
        assertTrue(broken.msg, broken.msg.startsWith("failure: ") && broken.msg.length() > 9);
        // Stopping the server here makes the next tracking request meet a refused connection.
        server.stop();
        SdkTestSupport.Outcome refused = SdkTestSupport.tracking();
        assertTrue(refused.msg, refused.msg.startsWith("failure: ") && refused.msg.length() > 9);
        assertFalse(refused.msg.equals("failure: null"));
    }
}
