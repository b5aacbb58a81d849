/*
 * Takes a logged-in but unverified player through the checks made after entering the game.
 * Submitting the real-name form verifies them, and the stub server marks this id number as a
 * minor's. Each CoreApi.onEnterGame call then reads the server's state for the player and shows
 * one of three things: the minor's notice, the real-name form again when authStatus is 3, or the
 * out-of-time dialog, whose exit logs the player out. The test changes fields of server.players
 * between calls to choose which dialog appears.
 */
package com.c3733.sdk.dialogs;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    /**
     * Polls until a view with this text is shown, since each dialog appears only after an
     * asynchronous server reply.
     */
    private static void waitShown(final String text) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SdkTestSupport.shown(text) != null;
            }
        });
    }

    @Test
    public void checkAfterEnteringTheGameAsksWarnsOrSendsOff() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            // Unverified: the real-name form; a minor's id card verifies them.
            SdkTestSupport.loginAs(server, "player1", false);
            waitShown(UiStrings.enterRealNameHint);
            SdkTestSupport.shown(UiStrings.enterRealNameHint).setText("Li Lei");
            // The minor flag comes from the server's handling of this id number, as the assertion
            // on minor below checks.
            SdkTestSupport.shown(UiStrings.enterIdNumberHint).setText("11010120150101001X");
            SdkTestSupport.tap(UiStrings.submitVerifyText);
            // The server sets authStatus to 1 once verification succeeds, so poll the server's
            // record rather than the screen.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.players.get("player1").authStatus == 1;
                }
            });
            assertTrue(server.players.get("player1").minor);

            // A minor with time left: the rules.
            CoreApi.onEnterGame();
            waitShown(UiStrings.minorProtectionNoticeTitle);
            SdkTestSupport.tap(UiStrings.continueGameText);

            // Status 3 (the real name not accepted): the real-name form again.
            assertNull(SdkTestSupport.shown(UiStrings.enterRealNameHint));
            server.players.get("player1").authStatus = 3;
            CoreApi.onEnterGame();
            waitShown(UiStrings.enterRealNameHint);
            // Set back to 1, so the next onEnterGame gets past the real-name check to the time
            // check.
            server.players.get("player1").authStatus = 1;

            // Out of time: the only way on is out, and it logs the player out.
            server.players.get("player1").minutesLeft = 0;
            CoreApi.onEnterGame();
            waitShown("play time for minors is over today");
            SdkTestSupport.tap(UiStrings.exitGameText);
            // Exiting logs the player out, so the SDK holds no user info afterwards.
            assertNull(CoreApi.getUserInfo());
        } finally {
            server.stop();
        }
    }
}
