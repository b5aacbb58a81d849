/*
 * Logs in through the quick-register one-tap panel while the server's overseas flag is on, then
 * starts login again and expects the same account back through a token login after the quick-login
 * view.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.panel.FreeLoginPanel;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.QuickLoginView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Where the config sets is_hw, one tap enters with an account the stand-in makes, and the
 * device keeps it by its auth token, so the next start logs it in again.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeLoginHwTest {

    @Test
    public void oneTapEntersAndTheDeviceKeepsTheAccount() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        // Set before initGame, so every request the SDK makes from initialisation on sees the
        // flag.
        server.overseas = true;
        try {
            SdkTestSupport.initGame(SdkTestSupport.newGame());
            LoginSteps.Heard heard = LoginSteps.login();
            tap(await(LoginFormView.class), UiStrings.quickRegisterText);
            tap(await(FreeLoginPanel.class), UiStrings.enterGameText);
            LoginSteps.enterWithMainAccount();
            String memId = heard.awaitSuccess().mem_id;
            // One player on the server, the one the tap made, and its memId is what the game
            // heard.
            assertEquals(1, server.players.size());
            assertEquals(server.players.values().iterator().next().memId, memId);

            CoreApi.loginSuccess(null);
            LoginSteps.Heard next = LoginSteps.login();
            await(QuickLoginView.class);
            // pass advances the main looper's clock; the quick login is left to go ahead on its
            // own, with no tap.
            LoginSteps.pass(2000);
            LoginSteps.enterWithMainAccount();
            assertEquals(memId, next.awaitSuccess().mem_id);
            assertTrue(server.requests().contains("sdk/token_login"));
        } finally {
            server.stop();
        }
    }
}
