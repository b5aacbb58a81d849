/*
 * Logs in with a password and enters with the player's first sub-account. It then calls login
 * twice more. While the session lives, the call must report the same xh_id and token and open no
 * LoginView. After server.expireSessions, the call must show the relogin prompt and report no
 * success, and after relogin a further login call must show the form again. Each step depends on
 * the session state the step before it left.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The game calls login again while the player is in with a sub-account: the session is checked and
 * the same sub-account reported without the dialog. Once the session has expired, the player is
 * logged out and the next login call opens the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SubAccountReloginTest {

    @Test
    public void loginAgainReportsTheSubAccountWhileTheSessionLives() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            PlatformServer.Player player = server.register("player1", "right-pw");
            // The account view later lists exactly one row, and this sub-account is the one
            // entered with.
            JSONObject sub = player.subAccounts.getJSONObject(0);
            LoginSteps.Heard heard = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);
            type(form, UiStrings.enterLoginAccountHint, "player1");
            type(form, UiStrings.enterPasswordHint, "right-pw");
            tap(form, UiStrings.loginText);
            final LoginInfoView info = await(LoginInfoView.class);
            // The sub-account rows load after the view appears, so the test polls until the single
            // row is there.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return LoginSteps.rows(info) == 1;
                }
            });
            // Clicking the row enters with that sub-account, so mem_id is its xh_id and not the
            // player's id.
            LoginSteps.row(info, 0).performClick();
            assertEquals(sub.getString("xh_id"), heard.awaitSuccess().mem_id);

            // A login call with a live session is answered directly with the same sub-account.
            LoginSteps.Heard again = LoginSteps.login();
            assertEquals(sub.getString("xh_id"), again.awaitSuccess().mem_id);
            // user_token stays the main player's token even though mem_id is the sub-account's id.
            assertEquals(player.userToken, again.successes.get(0).user_token);
            assertNull("no login dialog", LoginSteps.find(LoginView.class));

            server.expireSessions();
            // This Heard belongs to the call made after expiry; it must stay without successes.
            LoginSteps.Heard expired = LoginSteps.login();
            // The relogin dialog (the bind-phone reminder may come up too).
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return SdkTestSupport.shown(UiStrings.reloginText) != null;
                }
            });
            SdkTestSupport.tap(UiStrings.reloginText);
            // Lets 600 ms pass after the relogin tap before the next login call.
            LoginSteps.pass(600);
            // This call's Heard is not kept; only the form's appearance is checked.
            LoginSteps.login();
            await(LoginFormView.class);
            assertEquals(0, expired.successes.size());
        } finally {
            server.stop();
        }
    }
}
