/*
 * Registers a player, adds a second sub-account on the server, logs in with the password and waits
 * for both rows in the account view. It enters with the added sub-account by nickname. The
 * callback must carry that sub-account's xh_id as mem_id and the player's own token.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.SdkTestSupport;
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

/**
 * After login the player's sub-accounts are listed from the stand-in; entering with one
 * reports that sub-account's id as mem_id. (Entering with the main account reports the account id:
 * RegisterTest, LoginTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SubAccountTest {

    @Test
    public void enteringWithASubAccountReportsItsId() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            PlatformServer.Player player = server.register("player1", "right-pw");
            // Returns the new sub-account's JSON, whose nickname and xh_id are used below.
            JSONObject second = server.addSubAccount(player, "player1");
            LoginSteps.Heard heard = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);
            type(form, UiStrings.enterLoginAccountHint, "player1");
            type(form, UiStrings.enterPasswordHint, "right-pw");
            tap(form, UiStrings.loginText);

            final LoginInfoView info = await(LoginInfoView.class);
            // Rows load after the view appears; two rows means the registered sub-account plus the
            // one added above.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return LoginSteps.rows(info) == 2;
                }
            });
            // Picked by nickname rather than index, so the row order does not matter.
            LoginSteps.row(info, second.getString("nickname")).performClick();
            LoginCallback callback = heard.awaitSuccess();
            assertEquals(second.getString("xh_id"), callback.mem_id);
            // The token stays the main player's for any sub-account.
            assertEquals(player.userToken, callback.user_token);
        } finally {
            server.stop();
        }
    }
}
