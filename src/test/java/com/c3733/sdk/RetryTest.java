package com.c3733.sdk;

import com.c3733.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void busyReplyIsSentAgainAtMostThreeTimesPerRequest() throws Exception {
        // Init's own tracking request lands first.
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests().contains("sdk/tracking");
            }
        });
        int before = server.requests().size();
        server.busyReplies = 2;
        assertEquals(1, (int) SdkTestSupport.tracking().code);
        server.busyReplies = 2;
        assertEquals(1, (int) SdkTestSupport.tracking().code);
        assertEquals(6, server.requests().size() - before);

        before = server.requests().size();
        server.busyReplies = 10;
        assertEquals(-24, (int) SdkTestSupport.tracking().code);
        assertEquals(4, server.requests().size() - before);
    }
}
