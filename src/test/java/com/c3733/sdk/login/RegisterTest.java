/*
 * Registers a new account through the login form's register mode and enters the game with the main
 * account. It then checks that the success callback carries the member id and token the
 * PlatformServer recorded for that name, and that the float ball appears.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.floatview.FloatTestSupport;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A new player registers a name and password in the form and enters the game with it;
 * the ball comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registeredAccountEntersTheGame() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            // Taken before the form shows, so the callback from this login call is the one awaited
            // below.
            LoginSteps.Heard heard = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);
            // Switches the form to registration; the username and repeat-password hints are only
            // looked up after this tap.
            tap(form, UiStrings.goRegisterText);
            type(form, UiStrings.enterUsernameHint, "newplayer");
            type(form, UiStrings.enterPasswordHint, "secret1");
            // Typed the same as the password above, so the two fields agree.
            type(form, UiStrings.enterPasswordAgainHint, "secret1");
            tap(form, UiStrings.registerText);

            // After login: enter with the main account, past the warning.
            LoginInfoView info = await(LoginInfoView.class);
            tap(info, UiStrings.loginDirectlyNotRecommendedText);
            tap(await(ConfirmDialog.class), UiStrings.continueToGameText);

            // awaitSuccess waits for the callback, so the server lookups below see the completed
            // registration.
            LoginCallback callback = heard.awaitSuccess();
            // server.players is keyed by the name typed into the form.
            PlatformServer.Player player = server.players.get("newplayer");
            assertNotNull("the stand-in registered the account", player);
            assertEquals(player.memId, callback.mem_id);
            // The token must also match, not only the id.
            assertEquals(player.userToken, callback.user_token);
            // In the game, the ball comes up.
            assertNotNull(FloatTestSupport.waitBall());
        } finally {
            // Runs even when an assertion fails, so the server is always stopped.
            server.stop();
        }
    }
}
