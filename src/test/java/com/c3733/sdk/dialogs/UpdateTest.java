/*
 * Sets the stub server's update content before init, then waits until a view showing exactly that
 * text appears. This proves the update dialog shows what the update check returns.
 */
package com.c3733.sdk.dialogs;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void updateDialogShowsWhatTheCheckAnnounces() throws Exception {
        // Without stored consent, init would stop at the agreement dialog, as AgreementTest shows,
        // and never reach the update check.
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        try {
            server.updateContent = "Version 2: faster login";
            SdkTestSupport.initGame(SdkTestSupport.newGame());
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.shown("Version 2: faster login") != null;
                }
            });
        } finally {
            server.stop();
        }
    }
}
