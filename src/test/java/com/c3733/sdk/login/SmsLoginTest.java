/*
 * Logs in by phone number. It asks for a code through the input view, then checks that the resend
 * control beside the code field is disabled and counting down. It waits until the PlatformServer
 * has issued a code for the number, types that code, and enters with the main account. The account
 * the server created, keyed by the phone number, must have the member id the callback reports.
 */
package com.c3733.sdk.login;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.login2.view.InputView;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.sdk.core.ui.login2.view.LoginInfoView;
import com.c3733.sdk.core.ui.login2.view.SmsCodeView;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The player asks for a code for the phone (the resend countdown runs), enters the code the
 * stand-in issued, and is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void phoneLogsInWithTheIssuedCode() throws Exception {
        final PlatformServer server = LoginSteps.start();
        try {
            final String phone = "13800001111";
            // The Heard is taken before the phone flow starts, so it catches the success from the
            // code login.
            LoginSteps.Heard heard = LoginSteps.login();
            tap(await(LoginFormView.class), UiStrings.phoneLoginText);
            InputView input = await(InputView.class);
            type(input, UiStrings.enterPhoneNumberHint, phone);
            // Moves on from the number input to SmsCodeView, which is awaited next.
            tap(input, UiStrings.nextStepText);

            SmsCodeView codeView = await(SmsCodeView.class);
            // The resend button sits beside the code field and counts down.
            EditText codeInput = LoginSteps.findInput(codeView, UiStrings.enterVerifyCodeHint);
            // Relies on layout: the resend TextView is the second child (index 1) of the code
            // field's parent, and a different layout makes this cast or index fail.
            TextView resend = (TextView) ((ViewGroup) codeInput.getParent()).getChildAt(1);
            // Disabled while the countdown runs.
            assertFalse(resend.isEnabled());
            int before = secondsLeft(resend);
            LoginSteps.pass(3000);
            // After 3000 ms the count must drop by at least 2, leaving a second of slack: from 60
            // it must read 58 or less.
            assertTrue(resend.getText().toString(), secondsLeft(resend) <= before - 2);

            // The code is issued asynchronously, so the test polls until the server holds one for
            // this phone.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.smsCode(phone) != null;
                }
            });
            // Read again after the wait, when it is known to be non-null.
            type(codeView, UiStrings.enterVerifyCodeHint, server.smsCode(phone));
            tap(codeView, UiStrings.loginText);

            LoginInfoView info = await(LoginInfoView.class);
            tap(info, UiStrings.loginDirectlyNotRecommendedText);
            tap(await(ConfirmDialog.class), UiStrings.continueToGameText);
            PlatformServer.Player player = server.players.get(phone);
            assertNotNull("the stand-in made the phone's account", player);
            assertEquals(player.memId, heard.awaitSuccess().mem_id);
        } finally {
            server.stop();
        }
    }

    /**
     * Checks that the text ends with the countdown format's suffix and returns its number.
     * Formatting with 0 gives one digit, and dropping the first character leaves the text after
     * the number, which assumes the format starts with it. Stripping every non-digit then parses
     * the count, so the text must hold no other digits: 45 followed by that suffix gives 45.
     */
    private static int secondsLeft(TextView resend) {
        String text = resend.getText().toString();
        assertTrue(text, text.endsWith(String.format(UiStrings.resendCountdownFormat, 0).substring(1)));
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }
}
