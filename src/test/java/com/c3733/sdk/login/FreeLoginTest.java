/*
 * Opens quick register, waits until the server has created its one account, and checks that the
 * panel shows that account's name and password before entering the game with it.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.view.FreeLoginView;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Without registering, the panel shows the account the stand-in made (name and password to
 * keep), and the player enters the game with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeLoginTest {

    @Test
    public void playerEntersWithTheAccountTheServerMade() throws Exception {
        final PlatformServer server = LoginSteps.start();
        try {
            LoginSteps.Heard heard = LoginSteps.login();
            tap(await(LoginFormView.class), UiStrings.quickRegisterText);
            FreeLoginView free = await(FreeLoginView.class);
            // The account is made on the server side, so its name and password are known only once
            // players holds it; iterator().next() then reads the only entry.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.players.size() == 1;
                }
            });
            PlatformServer.Player made = server.players.values().iterator().next();
            // Runs posted main-thread work so the panel's texts are filled in before they are
            // searched.
            LoginSteps.idle();
            // findText matches the whole text, so the label, a full-width colon and the value must
            // agree exactly.
            assertNotNull(LoginSteps.findText(free, UiStrings.accountText + "：" + made.username));
            assertNotNull(LoginSteps.findText(free, UiStrings.passwordText + "：" + made.password));

            tap(free, UiStrings.enterGameText);
            LoginSteps.enterWithMainAccount();
            assertEquals(made.memId, heard.awaitSuccess().mem_id);
        } finally {
            server.stop();
        }
    }
}
