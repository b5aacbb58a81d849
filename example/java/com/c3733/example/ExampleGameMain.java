package com.c3733.example;

import android.app.Dialog;
import android.view.KeyEvent;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.pay.view.WebPayView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Starts the example game under Robolectric (the device here) against the stand-in server, and
 * plays the player's part: registers in the login dialog, enters, buys (and backs out of the
 * cashier, whose page needs a browser), then leaves. The game prints what the SDK hands back:
 * mvn -B test -Dtest=ExampleGameMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameMain {

    private static void waitFor(final ExampleGameActivity game, final String line) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return game.getLog().contains(line);
            }
        });
    }

    private static void waitShown(final String text) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SdkTestSupport.shown(text) != null;
            }
        });
    }

    @Test
    public void run() throws Exception {
        // The player accepted the agreement on an earlier run.
        SdkTestSupport.agreementAccepted();
        final PlatformServer server = SdkTestSupport.startServer();
        try {
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            waitFor(game, "init: ");

            waitShown(UiStrings.goRegisterText);
            SdkTestSupport.tap(UiStrings.goRegisterText);
            SdkTestSupport.shown(UiStrings.enterUsernameHint).setText("example1");
            SdkTestSupport.shown(UiStrings.enterPasswordHint).setText("secret1");
            SdkTestSupport.shown(UiStrings.enterPasswordAgainHint).setText("secret1");
            SdkTestSupport.tap(UiStrings.registerText);
            waitShown(UiStrings.loginDirectlyNotRecommendedText);
            SdkTestSupport.tap(UiStrings.loginDirectlyNotRecommendedText);
            SdkTestSupport.tap(UiStrings.continueToGameText);
            waitFor(game, "login: ");

            server.players.get("example1").authStatus = 1;
            game.buy("gems", 6);
            // The pay window (not a notice shown over the game at the same time) holds the cashier.
            final Dialog[] cashierWindow = new Dialog[1];
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                        if (dialog.isShowing() && SdkTestSupport.find(dialog.getWindow().getDecorView(), WebPayView.class) != null) {
                            cashierWindow[0] = dialog;
                        }
                    }
                    return cashierWindow[0] != null;
                }
            });
            Dialog cashier = cashierWindow[0];
            cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            waitFor(game, "pay: ");

            game.leave();
            waitShown(UiStrings.exitGameText);
            SdkTestSupport.tap(UiStrings.exitGameText);
            waitFor(game, "exit: ");
        } finally {
            server.stop();
        }
    }
}
