package com.c3733.example;

import android.os.Looper;

import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game under Robolectric (the device here) against the stand-in server:
 * mvn -q test -Dtest=ExampleGameMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameMain {

    @Test
    public void run() throws Exception {
        PlatformServer server = new PlatformServer();
        try {
            FloatContainer.getInstance().setHost(server.url());
            // The player accepted the agreement on an earlier run.
            RuntimeEnvironment.getApplication().getSharedPreferences("sdk_config", 0).edit()
                    .putBoolean("is_agree_agreement", true).commit();
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            long end = System.currentTimeMillis() + 20000;
            while (!game.getLog().contains("init: ") && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
    }
}
