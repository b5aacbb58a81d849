/*
 * Checks that submitting the real-name form shows a LoadingDialog that closes once the reply
 * comes: when verification is refused, when the reply cannot be parsed, and when verification
 * succeeds. submit fills and sends the form, then waits for the dialog to close. The test sets
 * server.brokenReplies for the middle submission only, so the server answers with something that
 * is not JSON.
 */
package com.c3733.sdk.dialogs;

import android.app.Dialog;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.dialog.LoadingDialog;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /** Submits the real-name form and checks the loading dialog comes and goes with the reply. */
    private static void submit(String idCard) throws Exception {
        SdkTestSupport.shown(UiStrings.enterRealNameHint).setText("Han Meimei");
        SdkTestSupport.shown(UiStrings.enterIdNumberHint).setText(idCard);
        SdkTestSupport.shown(UiStrings.submitVerifyText).performClick();
        // Taken right after the click: the latest dialog must already be the loading one, shown
        // before any reply.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Waits on this same dialog instance to hide, whatever dialog may show after it.
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    @Test
    public void loadingShowsUntilTheReplyComesEitherWay() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "player2", false);
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.shown(UiStrings.enterRealNameHint) != null;
                }
            });
            // An id that is not a number is refused, and the player's authStatus stays 0.
            submit("not a number");
            assertTrue(server.players.get("player2").authStatus == 0);
            // A reply that isn't JSON: the loading goes too, the form stays and says why.
            server.brokenReplies = true;
            submit("110101199001010011");
            // The parse failure reaches the player as a toast carrying dataExceptionText.
            assertEquals(UiStrings.dataExceptionText, ShadowToast.getTextOfLatestToast());
            assertTrue(SdkTestSupport.shown(UiStrings.enterRealNameHint) != null);
            // Turned off again, so the third submission gets a real reply and verifies the player.
            server.brokenReplies = false;
            submit("110101199001010011");
            assertTrue(server.players.get("player2").authStatus == 1);
        } finally {
            server.stop();
        }
    }
}
