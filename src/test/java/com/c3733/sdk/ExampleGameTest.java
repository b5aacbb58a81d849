/*
 * Starts the example game activity with the agreement accepted and a PlatformServer running, waits
 * until its log reports init, and checks that the report is success.
 */
package com.c3733.sdk;

import com.c3733.example.ExampleGameActivity;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {

    @Test
    public void exampleGameStartsAndShowsInitResult() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        try {
            final ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // This waits for any init report, success or failure, so a failure shows up in
                    // the assert message rather than as a timeout.
                    return game.getLog().contains("init: ");
                }
            });
            assertTrue(game.getLog(), game.getLog().contains("init: success"));
        } finally {
            // The finally block stops the server even when the wait or the assert fails, so the
            // server does not outlive the test.
            server.stop();
        }
    }
}
