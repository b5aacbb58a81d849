/*
 * Checks how the client retries a busy reply: the tracking request is sent again up to three
 * times. The count of sdk/tracking requests in the server's log shows how many sends each call
 * made.
 */
package com.c3733.sdk;

import com.c3733.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RetryTest {

    private PlatformServer server;

    @Before
    public void startSdk() throws Exception {
        server = SdkTestSupport.startSdk();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private int trackingRequests() {
        // Collections.frequency counts the entries in the server's request log that exactly match
        // the path.
        return Collections.frequency(server.requests(), "sdk/tracking");
    }

    @Test
    public void busyReplyIsSentAgainAtMostThreeTimesPerRequest() throws Exception {
        // Init's own requests land first.
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests().contains("sdk/tracking") && server.requests().contains("sdk/update");
            }
        });
        // before counts what init already sent, so only this test's requests are measured.
        int before = trackingRequests();
        server.busyReplies = 2;
        assertEquals(1, (int) SdkTestSupport.tracking().code);
        server.busyReplies = 2;
        assertEquals(1, (int) SdkTestSupport.tracking().code);
        // Two busy replies and then a success cost three sends per call, so two calls make 3 + 3 =
        // 6.
        assertEquals(6, trackingRequests() - before);

        before = trackingRequests();
        server.busyReplies = 10;
        // Ten busy replies outlast the retries: one send plus three retries makes 4, and the call
        // ends with code -24.
        assertEquals(-24, (int) SdkTestSupport.tracking().code);
        assertEquals(4, trackingRequests() - before);
    }
}
