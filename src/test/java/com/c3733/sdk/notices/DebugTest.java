/*
 * Sets debug_show_log before startSdk and waits until the log overlay in the game's window shows
 * the init request's URL. It then logs in as staff1, marks that player official on the server, and
 * opens a FloatPanel. It follows the panel's debug button to DebugActivity, whose DebugView must
 * show the api base URL. panelText finds the overlay among the window manager's views.
 */
package com.c3733.sdk.notices;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.DebugActivity;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.widget.DebugView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {

    @Test
    public void debugScreenOpensAndTheLogShowsInThePanel() throws Exception {
        // The debug log was turned on (on an earlier run).
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_config", 0).edit()
                .putBoolean("debug_show_log", true).commit();
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            // The SDK's log lines (here: the init request) show over the game.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Polls, because the overlay and its log line appear only once the init
                    // request has gone out.
                    return panelText().contains("url: " + server.url() + "/api/sdk/init");
                }
            });

            // A staff account's panel shows the debug button, which opens the debug screen.
            SdkTestSupport.loginAs(server, "staff1", true);
            // Set after login and before the panel is built; the wait below expects the debug
            // button to turn visible.
            server.players.get("staff1").official = true;
            final FloatPanel panel = new FloatPanel(NoticesTestSupport.game());
            panel.show();
            // The button may exist while hidden, so both presence and VISIBLE are required.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    TextView button = NoticesTestSupport.text(panel.getRootView(), "调试面板");
                    return button != null && button.getVisibility() == View.VISIBLE;
                }
            });
            NoticesTestSupport.text(panel.getRootView(), "调试面板").performClick();
            // The intent the click started is launched as a DebugActivity.
            Activity screen = NoticesTestSupport.startProxy(NoticesTestSupport.nextStarted(), DebugActivity.class);
            DebugView debug = NoticesTestSupport.find(screen.getWindow().getDecorView(), DebugView.class);
            assertNotNull(debug);
            // Takes the first TextView inside the DebugView.
            String shown = NoticesTestSupport.find(debug, TextView.class).getText().toString();
            assertTrue(shown, shown.contains("api: " + server.url() + "/api/"));
        } finally {
            server.stop();
        }
    }

    /** The text of the log panel over the game, or "" while there is none. */
    private static String panelText() {
        // The shadow window manager lists the views added to the game's window, where the overlay
        // lives.
        ShadowWindowManagerImpl windows = Shadow.extract(NoticesTestSupport.game().getWindowManager());
        for (View view : windows.getViews()) {
            // The overlay is taken to be the first ScrollView whose first child is a TextView.
            // Until it exists the method returns "", which makes the contains check above false.
            if (view instanceof ScrollView && ((ScrollView) view).getChildAt(0) instanceof TextView) {
                return ((TextView) ((ScrollView) view).getChildAt(0)).getText().toString();
            }
        }
        return "";
    }
}
