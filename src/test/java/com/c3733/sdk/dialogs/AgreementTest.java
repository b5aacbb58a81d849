/*
 * Checks a first start with no stored agreement. Init shows the agreement dialog and sends no
 * sdk/init request until the player agrees. Declining leads to a second step whose reconsider
 * choice brings the agreement back without storing consent. Agreeing then runs init to success and
 * stores the consent.
 */
package com.c3733.sdk.dialogs;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void firstRunAsksForTheAgreementBeforeInit() throws Exception {
        PlatformServer server = SdkTestSupport.startServer();
        try {
            // One slot, so the anonymous listener can report the outcome; null means neither
            // callback has run yet, which the wait below polls on.
            final String[] result = new String[1];
            GameSDK.defaultSDK().init(SdkTestSupport.newGame(), new OnInitListener() {
                @Override
                public void initSuccess() {
                    result[0] = "success";
                }

                @Override
                public void initFailure(String msg) {
                    result[0] = msg;
                }
            });
            assertNotNull(SdkTestSupport.shown(UiStrings.agreeAndEnterText));
            // The server's request log must not hold sdk/init yet, because init is held back
            // behind the agreement.
            assertFalse(server.requests().contains("sdk/init"));

            // Declining explains, and asks again.
            SdkTestSupport.tap(UiStrings.disagreeText);
            // Reconsidering returns to the agreement, and consent is still not stored.
            SdkTestSupport.tap(UiStrings.reconsiderText);
            assertFalse(SDKConfig.isAgreeAgreement());
            SdkTestSupport.tap(UiStrings.agreeAndEnterText);
            // Init continues asynchronously after agreeing, so poll until one of the callbacks has
            // filled the slot.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return result[0] != null;
                }
            });
            assertEquals("success", result[0]);
            // Kept for the next start, which goes straight to init (InitTest).
            assertTrue(SDKConfig.isAgreeAgreement());
            assertTrue(server.requests().contains("sdk/init"));
        } finally {
            // Stopped in finally, so a failed assertion still stops the stub server.
            server.stop();
        }
    }
}
