/*
 * Logs in by phone and SMS code where two registered accounts share that number, picks bob from
 * the account list, then starts login again and expects bob back through a token login. The code
 * typed is the one the server issued for that phone, read once it exists.
 */
package com.c3733.sdk.login;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.panel.AccountListView;
import com.c3733.sdk.core.ui.login2.view.InputView;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.QuickLoginView;
import com.c3733.sdk.core.ui.login2.view.SmsCodeView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.c3733.sdk.login.LoginSteps.await;
import static com.c3733.sdk.login.LoginSteps.tap;
import static com.c3733.sdk.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Several accounts bound to one phone; after the SMS code the list lets the player pick one,
 * and the next start logs that one in again (phone login type).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

    @Test
    public void playerPicksOneOfThePhonesAccounts() throws Exception {
        final PlatformServer server = LoginSteps.start();
        try {
            final String phone = "13900002222";
            // alice and bob share the phone, which is why the list after the code is expected to
            // hold two rows.
            server.register("alice", "pw-alice").mobile = phone;
            PlatformServer.Player bob = server.register("bob", "pw-bob");
            bob.mobile = phone;

            LoginSteps.Heard heard = LoginSteps.login();
            tap(await(LoginFormView.class), UiStrings.phoneLoginText);
            InputView input = await(InputView.class);
            type(input, UiStrings.enterPhoneNumberHint, phone);
            tap(input, UiStrings.nextStepText);
            SmsCodeView codeView = await(SmsCodeView.class);
            // The test waits until the server holds a code for this phone, then types that exact
            // code.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.smsCode(phone) != null;
                }
            });
            type(codeView, UiStrings.enterVerifyCodeHint, server.smsCode(phone));
            tap(codeView, UiStrings.loginText);

            AccountListView list = await(AccountListView.class);
            assertEquals(2, LoginSteps.rows(list));
            // row builds bob's row from the list's adapter and clicks it; the mem_id check below
            // shows bob, not alice, was logged in.
            LoginSteps.row(list, "bob").performClick();
            LoginSteps.enterWithMainAccount();
            assertEquals(bob.memId, heard.awaitSuccess().mem_id);

            // The next start logs bob in by the phone login's token, without a code.
            CoreApi.loginSuccess(null);
            LoginSteps.Heard next = LoginSteps.login();
            await(QuickLoginView.class);
            // Advances the main looper's clock by 2000 ms so that timed work posted by the
            // quick-login view can run before the account choice.
            LoginSteps.pass(2000);
            LoginSteps.enterWithMainAccount();
            assertEquals(bob.memId, next.awaitSuccess().mem_id);
            assertTrue(server.requests().contains("sdk/token_login"));
        } finally {
            server.stop();
        }
    }
}
