/*
 * Robolectric tests that start the SDK against a stub platform server, log a player in, and open
 * the float panel's Settings tab through SettingsTestSupport. The first test reads the rows the
 * tab's adapter builds, each as a title and right-hand text. The other two open the panel first,
 * then switch the server to busy or non-JSON replies before tapping the tab, and wait for the
 * loading dialog to hide. Each test stops the server in its finally block, so a failed assert
 * still leaves no server running.
 */
package com.c3733.sdk.settings;

import android.app.Dialog;
import android.view.View;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.settings.SettingsPage;
import com.c3733.sdk.core.widget.dialog.LoadingDialog;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The panel's Settings tab lists the platform's rows, each with its title and the
 * account's state on the right; a list that fails or that the server turns down still ends the loading.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

    @Test
    public void theTabListsTheServersRowsWithTheirRightHandTexts() throws Exception {
        // The try/finally pairs this start with server.stop(), so the server is stopped even when
        // an assert below fails.
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "listplayer", true);
            FloatPanel panel = SettingsTestSupport.openPanel();
            SettingsPage page = SettingsTestSupport.openSettings(panel);
            List<String[]> rows = SettingsTestSupport.rows(page);
            // rows() keeps only SettingsItemView rows and drops the gaps between groups, so five
            // is the count of titled rows; an empty second string means the row shows no
            // right-hand text.
            assertEquals(5, rows.size());
            assertArrayEquals(new String[]{"My orders", ""}, rows.get(0));
            assertArrayEquals(new String[]{"My coupons", ""}, rows.get(1));
            // Only the third and fourth rows carry a right-hand text for this player.
            assertArrayEquals(new String[]{"Bind phone", "not bound"}, rows.get(2));
            assertArrayEquals(new String[]{"Real name", "verified"}, rows.get(3));
            assertArrayEquals(new String[]{"Log out", ""}, rows.get(4));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aListTheServerTurnsDownEndsTheLoading() throws Exception {
        // false gives brokenReplies = false and busyReplies = 4, so the server turns the list down
        // rather than sending unreadable replies.
        loadingEndsWhen(false);
    }

    @Test
    public void aListThatFailsEndsTheLoading() throws Exception {
        // true gives brokenReplies = true and busyReplies = 0, so the failure comes from replies
        // that aren't JSON.
        loadingEndsWhen(true);
    }

    /** Opens the Settings tab while the server is busy (or its replies aren't JSON): the loading shows, then ends. */
    private static void loadingEndsWhen(boolean broken) throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "busyplayer", true);
            FloatPanel panel = SettingsTestSupport.openPanel();
            // The panel's own start-up requests settle on normal replies before the server is
            // switched below, so only the Settings tap meets the bad replies.
            SdkTestSupport.idle(500);
            server.brokenReplies = broken;
            server.busyReplies = broken ? 0 : 4;
            ((View) SdkTestSupport.visibleText(panel.getRootView(), UiStrings.settingsText).getParent()).performClick();
            // The dialog is read straight after the click, before any idling, so the latest dialog
            // is the one the tap opened.
            final Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            // waitFor advances the main looper 20 ms per check until the dialog hides. loading is
            // final so the anonymous Callable can read it.
            SettingsTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !loading.isShowing();
                }
            });
        } finally {
            server.stop();
        }
    }
}
