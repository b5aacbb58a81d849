/*
 * Logs in once with the remember-password option tapped, then starts login again and checks that
 * after 2000 ms the form, and no quick-login view, is offered.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.QuickLoginView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertNull;

/**
 * A login without "remember password" is not offered for quick login at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class NoRememberTest {

    @Test
    public void unrememberedLoginIsNotOfferedAgain() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            server.register("player1", "right-pw");
            LoginSteps.Heard first = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);
            type(form, UiStrings.enterLoginAccountHint, "player1");
            type(form, UiStrings.enterPasswordHint, "right-pw");
            // One tap toggles the option, so this login runs with it off only if the form opens
            // with it on.
            tap(form, UiStrings.rememberPasswordText);
            tap(form, UiStrings.loginText);
            LoginSteps.enterWithMainAccount();
            first.awaitSuccess();

            CoreApi.loginSuccess(null);
            LoginSteps.login();
            await(LoginFormView.class);
            // The 2000 ms give any delayed quick-login view time to appear before its absence is
            // checked.
            LoginSteps.pass(2000);
            assertNull(LoginSteps.find(QuickLoginView.class));
        } finally {
            server.stop();
        }
    }
}
