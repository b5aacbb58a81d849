/*
 * Logs player1 in up to the account view, then taps switch account. The tap must clear UserInfo's
 * username at once and close the account view, and the login form must come back instead of the
 * quick-login view. player2 logs in there, and the same Heard must get exactly one success,
 * carrying player2's member id.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.core.ui.login2.view.QuickLoginView;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * After login, "switch account" clears the player and opens the login again (the
 * form, no quick login); the game hears the account logged in there.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    @Test
    public void switchingOpensTheLoginAgain() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            // player1's Player is not kept; only player2's member id is checked.
            server.register("player1", "pw-one");
            PlatformServer.Player other = server.register("player2", "pw-two");
            LoginSteps.Heard heard = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);
            type(form, UiStrings.enterLoginAccountHint, "player1");
            type(form, UiStrings.enterPasswordHint, "pw-one");
            tap(form, UiStrings.loginText);
            final LoginInfoView info = await(LoginInfoView.class);
            // The test waits until UserInfo holds a username, so the switch starts from a recorded
            // login.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return UserInfo.getInstance().username != null && !UserInfo.getInstance().username.isEmpty();
                }
            });

            tap(info, UiStrings.switchAccountText);
            // Checked right after the tap with no wait, so the clearing happens as part of the
            // tap.
            assertTrue(UserInfo.getInstance().username == null || UserInfo.getInstance().username.isEmpty());
            assertNull(LoginSteps.find(LoginInfoView.class));
            LoginFormView again = await(LoginFormView.class);
            // The form, not the quick-login view, must be what comes back.
            assertNull(LoginSteps.find(QuickLoginView.class));
            type(again, UiStrings.enterLoginAccountHint, "player2");
            type(again, UiStrings.enterPasswordHint, "pw-two");
            tap(again, UiStrings.loginText);
            LoginSteps.enterWithMainAccount();
            assertEquals(other.memId, heard.awaitSuccess().mem_id);
            // The first login stopped at the account view and reported nothing, so the single
            // success is player2's.
            assertEquals(1, heard.successes.size());
        } finally {
            server.stop();
        }
    }
}
