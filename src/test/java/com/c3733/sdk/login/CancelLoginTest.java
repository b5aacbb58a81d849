/*
 * Opens the phone-login input from the login form, then sends Back twice to the login dialog: the
 * first press returns to the form without a cancel, the second closes the dialog with exactly one
 * cancel and no success.
 */
package com.c3733.sdk.login;

import android.app.Dialog;
import android.view.KeyEvent;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.view.InputView;
import com.c3733.sdk.core.ui.login2.view.LoginFormView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.c3733.sdk.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Back steps down the panels; Back on the first panel closes the login and the game
 * hears loginCancel().
 */
@RunWith(RobolectricTestRunner.class)
public class CancelLoginTest {

    @Test
    public void backOnTheFirstPanelCancels() throws Exception {
        PlatformServer server = LoginSteps.start();
        try {
            LoginSteps.Heard heard = LoginSteps.login();
            LoginSteps.tap(await(LoginFormView.class), UiStrings.phoneLoginText);
            await(InputView.class);
            // Looked up after the input panel shows, so the dialog holding the LoginView is
            // already showing.
            Dialog dialog = loginDialog();

            back(dialog);
            assertNotNull("back to the form", LoginSteps.find(LoginFormView.class));
            assertEquals(0, heard.cancels);

            back(dialog);
            assertEquals(1, heard.cancels);
            assertFalse(dialog.isShowing());
            assertEquals(0, heard.successes.size());
        } finally {
            server.stop();
        }
    }

    /**
     * Takes the first showing dialog whose decor view holds a visible LoginView; finding none
     * fails the test.
     */
    private static Dialog loginDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && LoginSteps.find(dialog.getWindow().getDecorView(), LoginView.class) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no login dialog");
    }

    /**
     * Both key events are needed: an Android Dialog starts tracking Back on key down and acts on
     * key up. idle then runs what the press posted.
     */
    private static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        LoginSteps.idle();
    }
}
