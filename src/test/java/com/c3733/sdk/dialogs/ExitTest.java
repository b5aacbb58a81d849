/*
 * Opens the exit dialog through GameSDK.exit twice on the same activity, with one listener that
 * appends each callback to a shared log. The first time, the back key closes the dialog and the
 * listener hears onBackGame. The second time, the test finds the dialog's ListView, expects a
 * single "More games" entry, then taps exit, waits for the sdk/offline request and sees onExit
 * added. hasText and find are depth-first walks of the view tree used to reach the list and its
 * row.
 */
package com.c3733.sdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void exitDialogOffersTheConfigsEntriesAndReportsOffline() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            // Records callbacks in call order, so one string compare checks both which callbacks
            // ran and their order, e.g. "back;exit;".
            final StringBuilder heard = new StringBuilder();
            OnExitListener listener = new OnExitListener() {
                @Override
                public void onExit() {
                    heard.append("exit;");
                }

                @Override
                public void onBackGame() {
                    heard.append("back;");
                }
            };
            Activity game = SdkTestSupport.newGame();
            GameSDK.defaultSDK().exit(game, listener);
            waitShown();
            // Back: the dialog closes and the game hears it goes on.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A single key-down event is all that is dispatched, and the dialog must already be
            // closed after it.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(dialog.isShowing());
            assertEquals("back;", heard.toString());

            GameSDK.defaultSDK().exit(game, listener);
            waitShown();
            // The list has no text of its own to search by, so it is found by type, starting from
            // the dialog window's decor view.
            ListView entries = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertNotNull(entries);
            assertEquals(1, entries.getAdapter().getCount());
            // Builds row 0 straight from the adapter, with no view to recycle, so its texts can be
            // read without the list having laid it out.
            View row = entries.getAdapter().getView(0, null, entries);
            // The row's toString is the failure message, to show what the row held when the text
            // is missing.
            assertTrue(row.toString(), hasText(row, "More games"));

            SdkTestSupport.tap(UiStrings.exitGameText);
            // The offline report goes out asynchronously, so wait for that request before reading
            // the log.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.requests().contains("sdk/offline");
                }
            });
            // The "back;" from the first dialog stays in front, which also shows the back press
            // did not report an exit.
            assertEquals("back;exit;", heard.toString());
        } finally {
            server.stop();
        }
    }

    /**
     * The exit button's text showing is taken as the sign that the dialog is up.
     */
    private static void waitShown() throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SdkTestSupport.shown(UiStrings.exitGameText) != null;
            }
        });
    }

    /**
     * Matches only a TextView whose whole text equals the given text, searching children
     * depth-first; a partial match or a leaf that is not a TextView gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first, parent before children; returns the first ListView met, or null when the tree
     * holds none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
