/*
 * Runs two logins against a PlatformServer. The first login types an account and password. The
 * second comes after the logged-in player is cleared with CoreApi.loginSuccess(null), and it
 * expects the quick-login view instead of the form. Both logins finish through
 * enterWithMainAccount. What the first login leaves on the device and on the server carries into
 * the second half, so the two halves only work in this order.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.core.ui.login2.view.QuickLoginView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * After a login with "remember password", the next start's login offers the saved account
 * and logs it in without typing.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    @Test
    public void nextStartLogsTheSavedAccountIn() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            PlatformServer.Player player = server.register("player1", "right-pw");
            // LoginSteps.login starts a login before any UI exists, and the returned Heard later
            // yields the success callback through awaitSuccess.
            LoginSteps.Heard first = LoginSteps.login();
            LoginFormView form = await(LoginFormView.class);
            type(form, UiStrings.enterLoginAccountHint, "player1");
            type(form, UiStrings.enterPasswordHint, "right-pw");
            tap(form, UiStrings.loginText);
            enterWithMainAccount();
            first.awaitSuccess();

            // The next start: nobody is logged in, what was saved on the device stays.
            CoreApi.loginSuccess(null);
            // Each login call gets its own Heard, so next only sees the second login's callback.
            LoginSteps.Heard next = LoginSteps.login();
            QuickLoginView quick = await(QuickLoginView.class);
            assertNotNull(LoginSteps.text(quick, UiStrings.switchAccountText));
            // No tap follows on the quick view. After 2000 ms pass, the flow must reach
            // LoginInfoView on its own, which enterWithMainAccount awaits.
            LoginSteps.pass(2000);
            enterWithMainAccount();
            assertEquals(player.memId, next.awaitSuccess().mem_id);
            // One sdk/login request per login: the quick login still goes to the server rather
            // than being settled from saved data alone.
            assertEquals(2, Collections.frequency(server.requests(), "sdk/login"));
        } finally {
            server.stop();
        }
    }

    /**
     * Finishes a login that has reached the account view by taking the main account and confirming
     * the warning dialog; it waits for each view, so it can be called right after the login tap.
     */
    private static void enterWithMainAccount() throws Exception {
        LoginInfoView info = await(LoginInfoView.class);
        tap(info, UiStrings.loginDirectlyNotRecommendedText);
        tap(await(ConfirmDialog.class), UiStrings.continueToGameText);
    }
}
