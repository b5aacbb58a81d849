/*
 * Registers one account, then drives the login form through four attempts: empty name, empty
 * password, wrong password and right password, checking the toast and the request log along the
 * way, and finally passes the login info and confirm dialog to read the game's callback.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An account the stand-in knows logs in with its password. The form's own check refuses an
 * empty name or password without a request; a wrong password shows the server's message and the
 * form stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void accountLogsInWithItsPasswordOnly() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            PlatformServer.Player player = server.register("player1", "right-pw");
            LoginSteps.Heard heard = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);

            tap(form, UiStrings.loginText);
            // tap runs the looper, so the toast from the form's check is already the latest one.
            assertEquals(UiStrings.usernameEmptyText, ShadowToast.getTextOfLatestToast());
            type(form, UiStrings.enterLoginAccountHint, "player1");
            tap(form, UiStrings.loginText);
            assertEquals(UiStrings.passwordEmptyText, ShadowToast.getTextOfLatestToast());
            // No sdk/login request so far: both refusals came from the form without reaching the
            // server.
            assertFalse("no request for an empty field", server.requests().contains("sdk/login"));

            type(form, UiStrings.enterPasswordHint, "wrong-pw");
            tap(form, UiStrings.loginText);
            // Waited for rather than read at once, unlike the form's own refusals above.
            LoginSteps.waitForToast("wrong password");
            assertTrue("the form stays", form.isShown());
            assertNull(LoginSteps.find(LoginInfoView.class));

            type(form, UiStrings.enterPasswordHint, "right-pw");
            tap(form, UiStrings.loginText);
            LoginInfoView info = await(LoginInfoView.class);
            tap(info, UiStrings.loginDirectlyNotRecommendedText);
            tap(await(ConfirmDialog.class), UiStrings.continueToGameText);
            LoginCallback callback = heard.awaitSuccess();
            assertEquals(player.memId, callback.mem_id);
            // The callback carries the registered player's id and token.
            assertEquals(player.userToken, callback.user_token);
        } finally {
            server.stop();
        }
    }
}
